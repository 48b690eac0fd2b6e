package io.cxc.user.bean;

/**
 * The agent's balance and the red-packet money that can be withdrawn.
 */
public class WithdrawBalanceBean extends ResultBean<WithdrawBalanceBean.DataBean> {

    public static class DataBean extends Datas<WithdrawBalanceBean.DataBean.DatasBean> {

        public static class DatasBean {

            private float agent_balance;
            private float red_money;

            public float getAgent_balance() {
                return agent_balance;
            }

            public float getRed_money() {
                return red_money;
            }
        }
    }
}
