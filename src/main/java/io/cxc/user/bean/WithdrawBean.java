package io.cxc.user.bean;

/**
 * Answer of a withdrawal: the new record's id.
 */
public class WithdrawBean extends ResultBean<WithdrawBean.DataBean> {

    public static class DataBean {

        private int txid;

        public int getTxid() {
            return txid;
        }
    }
}
