/*
 * Carries a profit summary reply: code and msg beside a data object holding an id and three rate
 * and profit pairs. Rates are float while the profit amounts are text, so a reader mixing them
 * must parse the strings first. Both classes override toString to print every field, which lets
 * the whole reply be logged in one call.
 */
package io.cxc.user.bean;

/**
 * 主页收益统计
 */

public class HomeProfitBean {

    private String msg;
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Prints data through its own toString. When data is null the text shows data=null instead of
     * failing; for example, code 0, msg "ok" and no data give HomeProfitBean{msg='ok', code=0,
     * data=null}.
     */
    @Override
    public String toString() {
        return "HomeProfitBean{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * Rates are float, so a value such as 0.1 is stored as the nearest float and can lose
         * digits compared with the text profit fields.
         */
        private float friend_rate;
        private int id;
        private float total_rate;
        /**
         * Profit amounts stay as strings exactly as set, with no check that they hold numbers.
         */
        private String consume_profit;
        private String friend_profit;
        private float consume_rate;
        private String total_profit;

        public float getFriend_rate() {
            return friend_rate;
        }

        public void setFriend_rate(float friend_rate) {
            this.friend_rate = friend_rate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public float getTotal_rate() {
            return total_rate;
        }

        public void setTotal_rate(float total_rate) {
            this.total_rate = total_rate;
        }

        public String getConsume_profit() {
            return consume_profit;
        }

        public void setConsume_profit(String consume_profit) {
            this.consume_profit = consume_profit;
        }

        public String getFriend_profit() {
            return friend_profit;
        }

        public void setFriend_profit(String friend_profit) {
            this.friend_profit = friend_profit;
        }

        public float getConsume_rate() {
            return consume_rate;
        }

        public void setConsume_rate(float consume_rate) {
            this.consume_rate = consume_rate;
        }

        public String getTotal_profit() {
            return total_profit;
        }

        public void setTotal_profit(String total_profit) {
            this.total_profit = total_profit;
        }

        /**
         * String fields are wrapped in single quotes and numbers are not. For example,
         * consume_rate 1.5 and consume_profit "3" print as consume_rate=1.5 and
         * consume_profit='3', and a null string prints as 'null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "friend_rate=" + friend_rate +
                    ", id=" + id +
                    ", total_rate=" + total_rate +
                    ", consume_profit='" + consume_profit + '\'' +
                    ", friend_profit='" + friend_profit + '\'' +
                    ", consume_rate=" + consume_rate +
                    ", total_profit='" + total_profit + '\'' +
                    '}';
        }
    }
}
