/*
 * Extends BaseRequestBean with one nested DataBean that holds four string values. Those values are
 * read from JSON keys named by digits rather than by field names.
 */
package io.cxc.user.entity.responsebean;

import com.google.gson.annotations.SerializedName;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;

public class GetComplainInfoBean extends BaseRequestBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Gson's SerializedName binds the JSON keys "1" to "4" onto value1 to value4, because a
     * digit-only key cannot be a Java field name. Gson ignores any other key in the object by
     * default, so a fifth entry such as "5" would be dropped.
     */
    public static class DataBean {

        /**
         * The annotation, not the field name, fixes the JSON key, so value1 can be renamed without
         * changing which entry it receives.
         */
        @SerializedName("1")
        private String value1;
        @SerializedName("2")
        private String value2;
        @SerializedName("3")
        private String value3;
        @SerializedName("4")
        private String value4;

        public String getValue1() {
            return value1;
        }

        public String getValue2() {
            return value2;
        }

        public String getValue3() {
            return value3;
        }

        public String getValue4() {
            return value4;
        }

        public void setValue1(String value1) {
            this.value1 = value1;
        }

        public void setValue2(String value2) {
            this.value2 = value2;
        }

        public void setValue3(String value3) {
            this.value3 = value3;
        }

        public void setValue4(String value4) {
            this.value4 = value4;
        }
    }
}
