/*
 * Extends BaseRequestBean with one nested DataBean that records a single amount as a double, a
 * time string, a red_id string and a user id.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;

public class GetmapRedBean extends BaseRequestBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A double cannot hold some decimal amounts exactly, such as 0.1, so formatting or
         * comparing this value should allow for rounding.
         */
        private double get_money;
        private String get_time;
        /**
         * red_id is a String here but an int in GetredListBean.DataBean, so matching the two
         * requires converting one side.
         */
        private String red_id;
        private int user_id;

        public double getGet_money() {
            return get_money;
        }

        public String getGet_time() {
            return get_time;
        }

        public String getRed_id() {
            return red_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setGet_money(double get_money) {
            this.get_money = get_money;
        }

        public void setGet_time(String get_time) {
            this.get_time = get_time;
        }

        public void setRed_id(String red_id) {
            this.red_id = red_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
