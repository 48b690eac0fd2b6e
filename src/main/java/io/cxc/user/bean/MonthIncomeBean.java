/*
 * Maps the month's income answer: data holds two objects of the same shape, red and rebate, each
 * pairing an amount with its rate.
 */
package io.cxc.user.bean;

/**
 * A month's red-packet and rebate income, each with its share of the whole.
 */
public class MonthIncomeBean extends ResultBean<MonthIncomeBean.DataBean> {

    public static class DataBean {

        private IncomeBean red;
        private IncomeBean rebate;

        public IncomeBean getRed() {
            return red;
        }

        public IncomeBean getRebate() {
            return rebate;
        }

        public static class IncomeBean {

            private String money;
            /**
             * rate is a double and reads 0.0 when absent, while money stays text and needs parsing
             * before it is combined with rate.
             */
            private double rate;

            public String getMoney() {
                return money;
            }

            public double getRate() {
                return rate;
            }
        }
    }
}
