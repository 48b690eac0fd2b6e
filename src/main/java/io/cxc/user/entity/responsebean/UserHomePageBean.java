/*
 * Holds the decoded reply for the personal home page. A base response's data field nests one
 * DataBean, which nests earnings figures, pie-chart totals, a list of line-chart points and a list
 * of money records. Every type only holds fields behind accessors and has no logic, so values come
 * in through the setters or reflective field mapping and leave unchanged through the getters.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

/**
 * 个人主页
 */

public class UserHomePageBean extends BaseRequestBean {

    /**
     * Top-level payload. It is null until set or filled, for example when the reply has no data
     * object, so callers must check it before reading nested values.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Field names here keep mixed case, such as Max_number and Notice. With reflective JSON
     * mapping and no rename annotation, a key must match its field name exactly, case included, or
     * the field keeps its default value.
     */
    public static class DataBean {

        /**
         * These are primitive doubles, so an absent key leaves 0.0, which cannot be told apart
         * from a real zero.
         */
        private double Max_number;
        private double Min_number;
        private String Notice;
        private EarningsBean Earnings;
        private ProfitPieChartBean ProfitPieChart;
        /**
         * This is an int flag rather than a boolean, so its meaning rests on the numeric value
         * sent, and an absent key gives 0.
         */
        private int is_message;
        /**
         * Both lists are null, not empty, when unset, so loop over them only after a null check.
         */
        private List<ProfitLineChartBean> ProfitLineChart;
        private List<MoneyRecordBean> MoneyRecord;

        public double getMax_number() {
            return Max_number;
        }

        public void setMax_number(double Max_number) {
            this.Max_number = Max_number;
        }

        public double getMin_number() {
            return Min_number;
        }

        public void setMin_number(double Min_number) {
            this.Min_number = Min_number;
        }

        public String getNotice() {
            return Notice;
        }

        public void setNotice(String Notice) {
            this.Notice = Notice;
        }

        public EarningsBean getEarnings() {
            return Earnings;
        }

        public void setEarnings(EarningsBean Earnings) {
            this.Earnings = Earnings;
        }

        public ProfitPieChartBean getProfitPieChart() {
            return ProfitPieChart;
        }

        public void setProfitPieChart(ProfitPieChartBean ProfitPieChart) {
            this.ProfitPieChart = ProfitPieChart;
        }

        public int getIs_message() {
            return is_message;
        }

        public void setIs_message(int is_message) {
            this.is_message = is_message;
        }

        public List<ProfitLineChartBean> getProfitLineChart() {
            return ProfitLineChart;
        }

        public void setProfitLineChart(List<ProfitLineChartBean> ProfitLineChart) {
            this.ProfitLineChart = ProfitLineChart;
        }

        public List<MoneyRecordBean> getMoneyRecord() {
            return MoneyRecord;
        }

        public void setMoneyRecord(List<MoneyRecordBean> MoneyRecord) {
            this.MoneyRecord = MoneyRecord;
        }

        /**
         * Holds three amount-and-rate pairs: profit with sum_rate, consume_profit with
         * consume_rate, and friend_profit with friend_rate. Each rate is kept as sent, with no
         * scaling, so 12.5 stays 12.5 and is not turned into 0.125.
         */
        public static class EarningsBean {

            private double sum_rate;   // 总增长的百分比
            private double profit;     // 总消费额
            private double consume_profit; // 消费额
            private double consume_rate;   // 消费增长百分比
            private double friend_profit;  // 总盈利数
            private double friend_rate;    // 盈利增长百分比

            public double getSum_rate() {
                return sum_rate;
            }

            public void setSum_rate(double sum_rate) {
                this.sum_rate = sum_rate;
            }

            public double getProfit() {
                return profit;
            }

            public void setProfit(double profit) {
                this.profit = profit;
            }

            public double getConsume_profit() {
                return consume_profit;
            }

            public void setConsume_profit(double consume_profit) {
                this.consume_profit = consume_profit;
            }

            public double getConsume_rate() {
                return consume_rate;
            }

            public void setConsume_rate(double consume_rate) {
                this.consume_rate = consume_rate;
            }

            public double getFriend_profit() {
                return friend_profit;
            }

            public void setFriend_profit(double friend_profit) {
                this.friend_profit = friend_profit;
            }

            public double getFriend_rate() {
                return friend_rate;
            }

            public void setFriend_rate(double friend_rate) {
                this.friend_rate = friend_rate;
            }
        }

        /**
         * Holds three separate totals for the pie chart. Nothing here sums them or derives shares,
         * so the caller computes each slice; for example, earnings 30, expend 50 and withdraw 20
         * give 30%, 50% and 20% of 100.
         */
        public static class ProfitPieChartBean {

            private double earnings;  // 总收益
            private double expend;    // 总消费
            private double withdraw;  // 已提现

            public double getEarnings() {
                return earnings;
            }

            public void setEarnings(double earnings) {
                this.earnings = earnings;
            }

            public double getExpend() {
                return expend;
            }

            public void setExpend(double expend) {
                this.expend = expend;
            }

            public double getWithdraw() {
                return withdraw;
            }

            public void setWithdraw(double withdraw) {
                this.withdraw = withdraw;
            }
        }

        /**
         * One point on the profit line chart, with three profit series and a date label.
         * cdt_add_time and weekday are plain strings, not parsed dates, so the order of the points
         * is the order of the list received.
         */
        public static class ProfitLineChartBean {

            private double friend_profit;
            private double shop_profit;
            private String cdt_add_time;
            private double red_profit;
            private String weekday;         // 周 几

            public double getFriend_profit() {
                return friend_profit;
            }

            public void setFriend_profit(double friend_profit) {
                this.friend_profit = friend_profit;
            }

            public double getShop_profit() {
                return shop_profit;
            }

            public void setShop_profit(double shop_profit) {
                this.shop_profit = shop_profit;
            }

            public String getCdt_add_time() {
                return cdt_add_time;
            }

            public void setCdt_add_time(String cdt_add_time) {
                this.cdt_add_time = cdt_add_time;
            }

            public double getRed_profit() {
                return red_profit;
            }

            public void setRed_profit(double red_profit) {
                this.red_profit = red_profit;
            }

            public String getWeekday() {
                return weekday;
            }

            public void setWeekday(String weekday) {
                this.weekday = weekday;
            }
        }

        /**
         * One entry in the money record list: a time string and a content string, both kept
         * exactly as sent.
         */
        public static class MoneyRecordBean {

            private String cdt_add_time;
            private String cdt_content;

            public String getCdt_add_time() {
                return cdt_add_time;
            }

            public void setCdt_add_time(String cdt_add_time) {
                this.cdt_add_time = cdt_add_time;
            }

            public String getCdt_content() {
                return cdt_content;
            }

            public void setCdt_content(String cdt_content) {
                this.cdt_content = cdt_content;
            }
        }
    }
}
