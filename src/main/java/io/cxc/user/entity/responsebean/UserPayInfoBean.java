/*
 * Holds the decoded reply for the withdrawal transfer page: a base response whose data field is
 * one DataBean with three money amounts and a portrait string, all mapped by exact field name.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;

/**
 * 提现中转页请求信息
 */

public class UserPayInfoBean extends BaseRequestBean implements Serializable{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The three amounts are kept apart and never related to each other here, and a missing key
         * leaves 0.0.
         */
        private double dis_money;
        private String portrait;
        private double sum_money;
        private double sure_money;

        public double getDis_money() {
            return dis_money;
        }

        public void setDis_money(double dis_money) {
            this.dis_money = dis_money;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public double getSum_money() {
            return sum_money;
        }

        public void setSum_money(double sum_money) {
            this.sum_money = sum_money;
        }

        public double getSure_money() {
            return sure_money;
        }

        public void setSure_money(double sure_money) {
            this.sure_money = sure_money;
        }
    }
}
