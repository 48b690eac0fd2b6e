/*
 * Holds the detail reply for one merchant as a single DataBean. The bean carries descriptive
 * content, address, business date and time, logo, name, phone and a list of environment image
 * strings. The outer class adds only the data field to BaseRequestBean, and every accessor is a
 * plain read or write.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

public class ReserveDetailsBean extends BaseRequestBean{

    /**
     * Null until setData is called, so getData().getMer_name() would throw on an unset reply.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String content;
        private String mer_address;
        /**
         * The business date and time are two independent strings. Nothing here parses them, so any
         * open-or-closed decision must be made by the caller from the raw text.
         */
        private String mer_business_date;
        private String mer_business_time;
        private String mer_logo;
        private String mer_name;
        /**
         * The phone is text, so formatting characters and leading zeros are kept exactly as set.
         */
        private String mer_phone;
        /**
         * May be null if never set. The list is held by reference, so callers that loop over it
         * should check for null first.
         */
        private List<String> environment_img;

        public String getContent() {
            return content;
        }

        public List<String> getEnvironment_img() {
            return environment_img;
        }

        public String getMer_address() {
            return mer_address;
        }

        public String getMer_business_date() {
            return mer_business_date;
        }

        public String getMer_business_time() {
            return mer_business_time;
        }

        public String getMer_logo() {
            return mer_logo;
        }

        public String getMer_name() {
            return mer_name;
        }

        public String getMer_phone() {
            return mer_phone;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEnvironment_img(List<String> environment_img) {
            this.environment_img = environment_img;
        }

        public void setMer_address(String mer_address) {
            this.mer_address = mer_address;
        }

        public void setMer_business_date(String mer_business_date) {
            this.mer_business_date = mer_business_date;
        }

        public void setMer_business_time(String mer_business_time) {
            this.mer_business_time = mer_business_time;
        }

        public void setMer_logo(String mer_logo) {
            this.mer_logo = mer_logo;
        }

        public void setMer_name(String mer_name) {
            this.mer_name = mer_name;
        }

        public void setMer_phone(String mer_phone) {
            this.mer_phone = mer_phone;
        }


    }
}
