/*
 * Holds a consumption-earnings reply as one DataBean. It carries three double totals and a list of
 * ConsumeListBean entries, each with a type code, merchant name, amount, profit and time text. The
 * totals and the list are set separately, and nothing in this file computes one from the other.
 * ConsumeListBean alone overrides toString for readable output.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

/**
 * 消费收益
 */

public class UserConsumeEarningsBean extends BaseRequestBean  {

    /**
     * Null until setData is called, so getData().getSum_profit() throws on an unset reply.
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
         * These three totals are stored as given. If the list held profits 1.5 and 2.0, sum_profit
         * would still hold whatever was set, not 3.5, because no code here sums the entries.
         */
        private double consume_money;
        private double consume_profit;
        private double sum_profit;
        /**
         * Kept by reference and possibly null, so changes through the returned list affect this
         * object.
         */
        private List<ConsumeListBean> consume_list;

        public double getConsume_money() {
            return consume_money;
        }

        public void setConsume_money(double consume_money) {
            this.consume_money = consume_money;
        }

        public double getConsume_profit() {
            return consume_profit;
        }

        public void setConsume_profit(double consume_profit) {
            this.consume_profit = consume_profit;
        }

        public double getSum_profit() {
            return sum_profit;
        }

        public void setSum_profit(double sum_profit) {
            this.sum_profit = sum_profit;
        }

        public List<ConsumeListBean> getConsume_list() {
            return consume_list;
        }

        public void setConsume_list(List<ConsumeListBean> consume_list) {
            this.consume_list = consume_list;
        }

        public static class ConsumeListBean {

            /**
             * An int code stored unchanged, with no allowed set enforced here.
             */
            private int cdt_type;
            private String mer_name;
            private double money;
            private double profit;
            /**
             * The time is text, with no parsing or format check.
             */
            private String cdt_add_time;

            /**
             * Builds text such as ConsumeListBean{cdt_type=1, mer_name='A', money=10.0,
             * profit=0.5, cdt_add_time='T'}. A null name or time prints as null inside the quotes,
             * since string concatenation turns null into that word.
             */
            @Override
            public String toString() {
                return "ConsumeListBean{" +
                        "cdt_type=" + cdt_type +
                        ", mer_name='" + mer_name + '\'' +
                        ", money=" + money +
                        ", profit=" + profit +
                        ", cdt_add_time='" + cdt_add_time + '\'' +
                        '}';
            }

            public int getCdt_type() {
                return cdt_type;
            }

            public void setCdt_type(int cdt_type) {
                this.cdt_type = cdt_type;
            }

            public String getMer_name() {
                return mer_name;
            }

            public void setMer_name(String mer_name) {
                this.mer_name = mer_name;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public double getProfit() {
                return profit;
            }

            public void setProfit(double profit) {
                this.profit = profit;
            }

            public String getCdt_add_time() {
                return cdt_add_time;
            }

            public void setCdt_add_time(String cdt_add_time) {
                this.cdt_add_time = cdt_add_time;
            }
        }
    }
}
