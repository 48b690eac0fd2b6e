/*
 * Holds one page of merchant entries for a reservation listing as a list of DataBean items. Each
 * item carries comment count, a type code, distance as text, merchant id, logo, name, sales
 * number, star value and merchant type. All accessors are plain field reads and writes.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

public class ReservePageBean extends BaseRequestBean {

    /**
     * Null until set, and an empty list and a null list are distinct states for callers.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int cmt_number;
        /**
         * The type and mer_type fields are two separate int codes. This class ties no meaning to
         * either and never compares them.
         */
        private int type;
        /**
         * Distance is a String here, so any unit or rounding in it is kept as given, and sorting
         * by it needs caller-side parsing.
         */
        private String distance;
        private int mer_id;
        private String mer_logo;
        private String mer_name;
        private int mer_salenum;
        /**
         * The star value is an int here but a double in TakeOutPageBean, so a value like 4.5
         * cannot be held by this field.
         */
        private int mer_starts;
        private int mer_type;

        public int getCmt_number() {
            return cmt_number;
        }

        public int getType() {
            return type;
        }

        public String getDistance() {
            return distance;
        }

        public int getMer_id() {
            return mer_id;
        }

        public String getMer_logo() {
            return mer_logo;
        }

        public String getMer_name() {
            return mer_name;
        }

        public int getMer_salenum() {
            return mer_salenum;
        }

        public int getMer_starts() {
            return mer_starts;
        }

        public int getMer_type() {
            return mer_type;
        }

        public void setCmt_number(int cmt_number) {
            this.cmt_number = cmt_number;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setMer_id(int mer_id) {
            this.mer_id = mer_id;
        }

        public void setMer_logo(String mer_logo) {
            this.mer_logo = mer_logo;
        }

        public void setMer_name(String mer_name) {
            this.mer_name = mer_name;
        }

        public void setMer_salenum(int mer_salenum) {
            this.mer_salenum = mer_salenum;
        }

        public void setMer_starts(int mer_starts) {
            this.mer_starts = mer_starts;
        }

        public void setMer_type(int mer_type) {
            this.mer_type = mer_type;
        }
    }
}
