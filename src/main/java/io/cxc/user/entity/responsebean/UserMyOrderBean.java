/*
 * Holds the decoded reply for the user's order list: a base response whose data field is a list of
 * DataBean entries, one per order. Both the outer class and DataBean implement Serializable, so a
 * whole list can go through Java object serialization. DataBean uses one Gson rename; every other
 * field maps by its exact name.
 */
package io.cxc.user.entity.responsebean;

import com.google.gson.annotations.SerializedName;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户订单
 */

public class UserMyOrderBean extends BaseRequestBean implements Serializable {


    /**
     * Null, not empty, until set or when the reply has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String mer_logo;
        private String order_osn;
        /**
         * Gson fills station_name from the mer_name key. A reply with mer_name "A" makes
         * getStation_name() return "A", while a key named station_name is ignored.
         */
        @SerializedName("mer_name")
        private String station_name;
        private String add_time;
        private double actually_money;
        /**
         * status and order_status are two separate int codes, and each defaults to 0 when its key
         * is absent.
         */
        private int status;
        private int order_status;
        private int evaluate;
        private int mer_id;

        public String getMer_logo() {
            return mer_logo;
        }

        public void setMer_logo(String mer_logo) {
            this.mer_logo = mer_logo;
        }

        public String getOrder_osn() {
            return order_osn;
        }

        public void setOrder_osn(String order_osn) {
            this.order_osn = order_osn;
        }

        public String getStation_name() {
            return station_name;
        }

        public void setStation_name(String station_name) {
            this.station_name = station_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public double getActually_money() {
            return actually_money;
        }

        public void setActually_money(double actually_money) {
            this.actually_money = actually_money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(int evaluate) {
            this.evaluate = evaluate;
        }

        public int getMer_id() {
            return mer_id;
        }

        public void setMer_id(int mer_id) {
            this.mer_id = mer_id;
        }
    }
}
