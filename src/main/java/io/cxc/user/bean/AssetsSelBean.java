/*
 * The figures sit directly in data, not under datas, so DataBean does not extend Datas.
 */
package io.cxc.user.bean;

/**
 * The wallet's figures: balance, yesterday's income, this month's and all income.
 */
public class AssetsSelBean extends ResultBean<AssetsSelBean.DataBean> {

    public static class DataBean {

        /**
         * All four amounts are text as the server formats them; nothing here parses or adds them.
         */
        private String balance;
        private String yest_money;
        private String sum_money;
        private String profit;

        public String getBalance() {
            return balance;
        }

        public String getYest_money() {
            return yest_money;
        }

        public String getSum_money() {
            return sum_money;
        }

        public String getProfit() {
            return profit;
        }
    }
}
