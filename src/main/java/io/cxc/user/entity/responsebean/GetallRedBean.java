/*
 * Extends BaseRequestBean with one nested DataBean of four strings: a maximum amount, a flow
 * count, a money value and a summed amount.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;

public class GetallRedBean extends BaseRequestBean implements Serializable {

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
         * All four values are Strings, including the amounts and the count, so comparing or
         * summing them requires parsing first, for example new BigDecimal(max_get_money).
         */
        private String max_get_money;
        private String red_flow_num;
        private String red_menoy;
        private String sum_get_money;

        public String getMax_get_money() {
            return max_get_money;
        }

        public String getRed_flow_num() {
            return red_flow_num;
        }

        public String getRed_menoy() {
            return red_menoy;
        }

        public String getSum_get_money() {
            return sum_get_money;
        }

        public void setMax_get_money(String max_get_money) {
            this.max_get_money = max_get_money;
        }

        public void setRed_flow_num(String red_flow_num) {
            this.red_flow_num = red_flow_num;
        }

        public void setRed_menoy(String red_menoy) {
            this.red_menoy = red_menoy;
        }

        public void setSum_get_money(String sum_get_money) {
            this.sum_get_money = sum_get_money;
        }
    }
}
