/*
 * Carries the reply for a placed order: BaseRequestBean's members plus one DataBean with the
 * merchant logo, the order money and an order_osn string, all held and returned as set without
 * checks.
 */
package io.cxc.user.entity.bean;

import io.cxc.user.entity.BaseRequestBean;

public class PlaceOnOrderBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String mer_logo;
        /**
         * Boxed Double, so it can be null, and unboxing a null from getOrder_money into a double
         * throws NullPointerException.
         */
        private Double order_money;
        private String order_osn;

        public String getMer_logo() {
            return mer_logo;
        }

        public Double getOrder_money() {
            return order_money;
        }

        public String getOrder_osn() {
            return order_osn;
        }

        public void setMer_logo(String mer_logo) {
            this.mer_logo = mer_logo;
        }

        public void setOrder_money(Double order_money) {
            this.order_money = order_money;
        }

        public void setOrder_osn(String order_osn) {
            this.order_osn = order_osn;
        }
    }
}
