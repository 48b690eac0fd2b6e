/*
 * Extends BaseRequestBean with one nested DataBean holding an EarningsBean summary and a list of
 * ConsumeBillBean rows. The summary carries an int realname value and two doubles, profit and
 * residual. Each row carries a time, an int type code, a double amount, and a shop logo and name.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

public class NewBillBean extends BaseRequestBean {

    /**
     * Null until setData runs, so callers must check it before reading the nested values.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Earnings and ConsumeBill start with capitals while the accessors are getEarnings and
         * getConsumeBill. Binding by field name uses the capitalized names, whereas JavaBeans
         * property naming from the accessors gives earnings and consumeBill.
         */
        private EarningsBean Earnings;
        private List<ConsumeBillBean> ConsumeBill;

        public EarningsBean getEarnings() {
            return Earnings;
        }

        public List<ConsumeBillBean> getConsumeBill() {
            return ConsumeBill;
        }

        public void setEarnings(EarningsBean Earnings) {
            this.Earnings = Earnings;
        }

        public void setConsumeBill(List<ConsumeBillBean> ConsumeBill) {
            this.ConsumeBill = ConsumeBill;
        }

        /**
         * is_realname is an int defaulting to 0, while profit and residual are doubles defaulting
         * to 0.0 when absent.
         */
        public static class EarningsBean {

            private int is_realname;
            /**
             * A double cannot hold some decimal amounts exactly, such as 0.1, so displaying it
             * needs explicit rounding, e.g. String.format("%.2f", profit).
             */
            private double profit;
            private double residual;

            public int getIs_realname() {
                return is_realname;
            }

            public double getProfit() {
                return profit;
            }

            public double getResidual() {
                return residual;
            }

            public void setIs_realname(int is_realname) {
                this.is_realname = is_realname;
            }

            public void setProfit(double profit) {
                this.profit = profit;
            }

            public void setResidual(double residual) {
                this.residual = residual;
            }
        }

        /**
         * One bill row; cdt_type is an int code whose values this class does not restrict.
         */
        public static class ConsumeBillBean {

            private String cdt_add_time;
            private int cdt_type;
            /**
             * The sign of money is not checked here, so a row may carry a negative amount as well
             * as a positive one.
             */
            private double money;
            private String shop_logo;
            private String shop_name;

            public String getCdt_add_time() {
                return cdt_add_time;
            }

            public int getCdt_type() {
                return cdt_type;
            }

            public double getMoney() {
                return money;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setCdt_add_time(String cdt_add_time) {
                this.cdt_add_time = cdt_add_time;
            }

            public void setCdt_type(int cdt_type) {
                this.cdt_type = cdt_type;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }
        }
    }
}
