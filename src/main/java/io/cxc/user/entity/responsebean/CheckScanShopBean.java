/*
 * Extends BaseRequestBean with one nested DataBean that carries a discount string, a merchant id,
 * a merchant name and an outside picture string.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

public class CheckScanShopBean extends BaseRequestBean {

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

    /**
     * Static nested, so it can be created without an outer instance; unlike its outer class, it
     * does not implement Serializable.
     */
    public static class DataBean {

        /**
         * The discount is a String, so any numeric use requires parsing it first.
         */
        private String discount;
        private int mer_id;
        private String merchant_name;
        private String picture_outside;

        public String getDiscount() {
            return discount;
        }

        public int getMer_id() {
            return mer_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getPicture_outside() {
            return picture_outside;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setMer_id(int mer_id) {
            this.mer_id = mer_id;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public void setPicture_outside(String picture_outside) {
            this.picture_outside = picture_outside;
        }
    }
}
