/*
 * Holds one coupon-list reply as plain data: an integer code, a text msg, and a data object whose
 * datas list has one entry per coupon. The classes only store and return values. Nothing checks,
 * converts or links fields, so every rule about what the numbers mean lives with the code that
 * fills or reads them. Readers walk getData, then getDatas, then each entry's getters, and must
 * expect null at each step when nothing was set.
 */
package io.cxc.user.bean;

import java.util.List;

public class CouponBean {

    /**
     * Defaults to 0 until setCode runs, so a reply that never carried a code cannot be told apart
     * from one that sent 0.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the list in its own object, so reading a coupon takes two hops from the top: getData()
     * and then getDatas().
     */
    public static class DataBean {
        private List<DatasBean> datas;

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this object.
         */
        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * One coupon entry. Its amounts are split across types: derate_money and discount_money
         * are double, while v_money, v_ratio and v_full stay as text that callers must parse
         * before arithmetic.
         */
        public static class DatasBean {

            private double derate_money;
            private double discount_money;
            /**
             * An int flag with no named values in this class; an entry never given one reads 0,
             * the same as an explicit 0.
             */
            private int is_full;
            /**
             * Start and end times are kept as raw strings with no parsing or range check, so a
             * v_start_time later than v_end_time is not caught here.
             */
            private String v_end_time;
            private String v_full;
            private int v_id;
            private String v_introduce;
            private String v_money;
            private String v_ratio;
            private String v_start_time;
            private String v_title;
            /**
             * Plain int whose values are not defined in this class; an unset entry reads 0.
             */
            private int v_type;

            public String getV_full() {
                return v_full;
            }

            public void setV_full(String v_full) {
                this.v_full = v_full;
            }

            public String getV_ratio() {
                return v_ratio;
            }

            public void setV_ratio(String v_ratio) {
                this.v_ratio = v_ratio;
            }

            public int getV_id() {
                return v_id;
            }

            public void setV_id(int v_id) {
                this.v_id = v_id;
            }

            public String getV_money() {
                return v_money;
            }

            public void setV_money(String v_money) {
                this.v_money = v_money;
            }

            public String getV_introduce() {
                return v_introduce;
            }

            public void setV_introduce(String v_introduce) {
                this.v_introduce = v_introduce;
            }

            public String getV_end_time() {
                return v_end_time;
            }

            public void setV_end_time(String v_end_time) {
                this.v_end_time = v_end_time;
            }

            public String getV_title() {
                return v_title;
            }

            public void setV_title(String v_title) {
                this.v_title = v_title;
            }

            public double getDiscount_money() {
                return discount_money;
            }

            public void setDiscount_money(double discount_money) {
                this.discount_money = discount_money;
            }

            public int getV_type() {
                return v_type;
            }

            public void setV_type(int v_type) {
                this.v_type = v_type;
            }

            public String getV_start_time() {
                return v_start_time;
            }

            public void setV_start_time(String v_start_time) {
                this.v_start_time = v_start_time;
            }

            public int getIs_full() {
                return is_full;
            }

            public void setIs_full(int is_full) {
                this.is_full = is_full;
            }

            public double getDerate_money() {
                return derate_money;
            }

            public void setDerate_money(double derate_money) {
                this.derate_money = derate_money;
            }
        }
    }
}
