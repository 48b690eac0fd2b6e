/*
 * Holds one page of takeout shop entries as a list of DataBean items. Each item carries three ids,
 * distance text, logo, sales number, a double star value, a merchant type code, a station name, a
 * business code and two delivery money amounts. Values pass through plain getters and setters, and
 * nothing is computed or checked.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

public class TakeOutPageBean extends BaseRequestBean {

    /**
     * Null until setData is called, and distinct from an empty page.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each entry has three separate int ids: shop_id, mer_id and takeout_id. The class never
         * relates them, so a caller must choose the one the target request expects.
         */
        private int shop_id;
        /**
         * Distance is text, so ordering entries by distance needs parsing outside this class.
         */
        private String distance;
        private int mer_id;
        private String mer_logo;
        private int mer_salenum;
        /**
         * A double here but an int in ReservePageBean, so fractional star values survive only in
         * this bean.
         */
        private double mer_starts;
        private int mer_type;
        private String station_name;
        /**
         * An int code stored as given, with no set of allowed values enforced.
         */
        private int business;
        /**
         * The amounts send_money and send_price are two independent doubles. Nothing here adds
         * them, compares them or rounds them.
         */
        private double send_money;
        private double send_price;
        private int takeout_id;

        public int getShop_id() {
            return shop_id;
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

        public int getMer_salenum() {
            return mer_salenum;
        }

        public double getMer_starts() {
            return mer_starts;
        }

        public int getMer_type() {
            return mer_type;
        }

        public String getStation_name() {
            return station_name;
        }

        public int getBusiness() {
            return business;
        }

        public double getSend_money() {
            return send_money;
        }

        public double getSend_price() {
            return send_price;
        }

        public int getTakeout_id() {
            return takeout_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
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

        public void setMer_salenum(int mer_salenum) {
            this.mer_salenum = mer_salenum;
        }

        public void setMer_starts(double mer_starts) {
            this.mer_starts = mer_starts;
        }

        public void setMer_type(int mer_type) {
            this.mer_type = mer_type;
        }

        public void setStation_name(String station_name) {
            this.station_name = station_name;
        }

        public void setBusiness(int business) {
            this.business = business;
        }

        public void setSend_money(double send_money) {
            this.send_money = send_money;
        }

        public void setSend_price(double send_price) {
            this.send_price = send_price;
        }

        public void setTakeout_id(int takeout_id) {
            this.takeout_id = takeout_id;
        }
    }
}
