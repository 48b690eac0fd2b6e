package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseRequestBean with a list of DataBean entries. Each entry describes one merchant by
 * distance, address, id, introduction, coordinates, logo, name, an int type and a list of image
 * strings. Both the outer class and each entry implement Serializable.
 */
public class MapShopBean extends BaseRequestBean implements Serializable {

    /**
     * Null until set and possibly empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each entry implements Serializable itself, so it can be serialized apart from the outer
     * class. This works only if the List held in mer_environ_img at that moment is a serializable
     * implementation, such as ArrayList.
     */
    public static class DataBean implements Serializable{

        /**
         * A double defaulting to 0.0 when absent, so a missing distance reads as zero.
         */
        private double distance;
        private String mer_address;
        private int mer_id;
        private String mer_introduce;
        /**
         * Latitude and longitude default to 0.0 when absent, which is a real coordinate, so a
         * missing position is not marked by its value.
         */
        private double mer_lat;
        private double mer_lng;
        private String mer_logo;
        private String mer_name;
        /**
         * Defaults to 0 when absent; this class does not limit which type values occur.
         */
        private int type;
        /**
         * Null until set; the getter hands out the stored list itself, so changes made through it
         * affect this entry.
         */
        private List<String> mer_environ_img;

        public double getDistance() {
            return distance;
        }

        public String getMer_address() {
            return mer_address;
        }

        public List<String> getMer_environ_img() {
            return mer_environ_img;
        }

        public int getMer_id() {
            return mer_id;
        }

        public String getMer_introduce() {
            return mer_introduce;
        }

        public double getMer_lat() {
            return mer_lat;
        }

        public double getMer_lng() {
            return mer_lng;
        }

        public String getMer_logo() {
            return mer_logo;
        }

        public String getMer_name() {
            return mer_name;
        }

        public int getType() {
            return type;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setMer_address(String mer_address) {
            this.mer_address = mer_address;
        }

        public void setMer_environ_img(List<String> mer_environ_img) {
            this.mer_environ_img = mer_environ_img;
        }

        public void setMer_id(int mer_id) {
            this.mer_id = mer_id;
        }

        public void setMer_introduce(String mer_introduce) {
            this.mer_introduce = mer_introduce;
        }

        public void setMer_lat(double mer_lat) {
            this.mer_lat = mer_lat;
        }

        public void setMer_lng(double mer_lng) {
            this.mer_lng = mer_lng;
        }

        public void setMer_logo(String mer_logo) {
            this.mer_logo = mer_logo;
        }

        public void setMer_name(String mer_name) {
            this.mer_name = mer_name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
