/*
 * Holds the decoded reply for one reservation: a base response whose data field is a single
 * DataBean of merchant details, reservation time and codes. All fields map by exact name with no
 * renames. Only status is numeric; every other value, dates and times included, stays an unparsed
 * string.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * 预约信息
 */

public class UserMyReserveBean extends BaseRequestBean {


    /**
     * Null until set, so callers reading getData() must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String mer_address;
        /**
         * qr_osn and order_osn are two separate strings, and nothing here ties one to the other.
         */
        private String qr_osn;
        /**
         * Business date and business time arrive as two strings and are never combined or parsed
         * here, so any check of whether a time falls within business hours is left to the caller.
         */
        private String mer_business_date;
        private String mer_phone;
        private String mer_name;
        private String content;
        /**
         * Defaults to 0 when the key is absent, like every int field.
         */
        private int status;
        private String mer_business_time;
        private String mer_logo;
        private String order_time;
        private String order_osn;

        public String getMer_address() {
            return mer_address;
        }

        public void setMer_address(String mer_address) {
            this.mer_address = mer_address;
        }

        public String getQr_osn() {
            return qr_osn;
        }

        public void setQr_osn(String qr_osn) {
            this.qr_osn = qr_osn;
        }

        public String getMer_business_date() {
            return mer_business_date;
        }

        public void setMer_business_date(String mer_business_date) {
            this.mer_business_date = mer_business_date;
        }

        public String getMer_phone() {
            return mer_phone;
        }

        public void setMer_phone(String mer_phone) {
            this.mer_phone = mer_phone;
        }

        public String getMer_name() {
            return mer_name;
        }

        public void setMer_name(String mer_name) {
            this.mer_name = mer_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMer_business_time() {
            return mer_business_time;
        }

        public void setMer_business_time(String mer_business_time) {
            this.mer_business_time = mer_business_time;
        }

        public String getMer_logo() {
            return mer_logo;
        }

        public void setMer_logo(String mer_logo) {
            this.mer_logo = mer_logo;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getOrder_osn() {
            return order_osn;
        }

        public void setOrder_osn(String order_osn) {
            this.order_osn = order_osn;
        }
    }
}
