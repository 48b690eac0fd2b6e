/*
 * Extends BaseRequestBean with a list of DataBean entries, each holding twelve values about one
 * red item. These are times, amounts kept as strings, an int ishave value, a nickname and
 * portrait, an int red_id, an image and introduction, and the red_osn, red_refund and remind_money
 * strings. The class only stores these values and does no checks or conversions.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class GetredListBean extends BaseRequestBean implements Serializable {

    /**
     * Null until set and possibly empty, so iterating it needs a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested and not Serializable, unlike its outer class; it can be created on its own as
     * new GetredListBean.DataBean().
     */
    public static class DataBean {

        private String add_time;
        /**
         * Amounts here are Strings, unlike the double get_money in GetmapRedBean.DataBean, so they
         * must be parsed before any arithmetic.
         */
        private String get_money;
        private String get_time;
        /**
         * An int that defaults to 0 when absent, so a missing value reads the same as an explicit
         * 0.
         */
        private int ishave;
        private String nickname;
        private String portrait;
        /**
         * An int here but a String in GetmapRedBean.DataBean; matching them takes a conversion,
         * e.g. Integer.toString(7).equals("7") is true.
         */
        private int red_id;
        private String red_img;
        private String red_introduce;
        private String red_osn;
        private String red_refund;
        private String remind_money;

        public String getAdd_time() {
            return add_time;
        }

        public String getGet_money() {
            return get_money;
        }

        public String getGet_time() {
            return get_time;
        }

        public int getIshave() {
            return ishave;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getRed_id() {
            return red_id;
        }

        public String getRed_img() {
            return red_img;
        }

        public String getRed_introduce() {
            return red_introduce;
        }

        public String getRed_osn() {
            return red_osn;
        }

        public String getRed_refund() {
            return red_refund;
        }

        public String getRemind_money() {
            return remind_money;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setGet_money(String get_money) {
            this.get_money = get_money;
        }

        public void setGet_time(String get_time) {
            this.get_time = get_time;
        }

        public void setIshave(int ishave) {
            this.ishave = ishave;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setRed_id(int red_id) {
            this.red_id = red_id;
        }

        public void setRed_img(String red_img) {
            this.red_img = red_img;
        }

        public void setRed_introduce(String red_introduce) {
            this.red_introduce = red_introduce;
        }

        public void setRed_osn(String red_osn) {
            this.red_osn = red_osn;
        }

        public void setRed_refund(String red_refund) {
            this.red_refund = red_refund;
        }

        public void setRemind_money(String remind_money) {
            this.remind_money = remind_money;
        }
    }
}
