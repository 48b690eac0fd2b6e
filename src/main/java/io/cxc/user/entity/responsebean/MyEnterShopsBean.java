/*
 * Extends BaseRequestBean with one nested DataBean. It holds the caller's overall and daily profit
 * strings, a nickname, a portrait, a role id, a shop count string and a list of ResListBean rows.
 * Each row repeats profit strings per shop and adds a name, phone, shop id, an int status and a
 * status name. The class only stores these values and does no checks.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class MyEnterShopsBean extends BaseRequestBean implements Serializable{

    /**
     * Null until setData runs, so callers must check it before reading the nested values.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Profits are Strings, so totals such as the sum of each row's allprofit must be parsed
         * before comparing them with myallprofit.
         */
        private String myallprofit;
        private String mydayprofit;
        private String nickname;
        private String portrait;
        /**
         * Defaults to 0 when absent, which reads the same as an explicit role 0.
         */
        private int role_id;
        /**
         * Kept as a String and not derived from res_list, so the two can differ; for example,
         * shop_count "3" alongside a two-row res_list is stored as given.
         */
        private String shop_count;
        /**
         * Null until set; the getter hands out the stored list itself.
         */
        private List<ResListBean> res_list;

        public String getMyallprofit() {
            return myallprofit;
        }

        public String getMydayprofit() {
            return mydayprofit;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getRole_id() {
            return role_id;
        }

        public String getShop_count() {
            return shop_count;
        }

        public List<ResListBean> getRes_list() {
            return res_list;
        }

        public void setMyallprofit(String myallprofit) {
            this.myallprofit = myallprofit;
        }

        public void setMydayprofit(String mydayprofit) {
            this.mydayprofit = mydayprofit;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public void setShop_count(String shop_count) {
            this.shop_count = shop_count;
        }

        public void setRes_list(List<ResListBean> res_list) {
            this.res_list = res_list;
        }

        /**
         * Static nested inside DataBean, so one row can be built alone as new
         * MyEnterShopsBean.DataBean.ResListBean().
         */
        public static class ResListBean {

            private String allprofit;
            private String dayprofit;
            private String name;
            private String phone;
            /**
             * shop_id is a String here, while other beans in this package hold ids such as mer_id
             * as ints.
             */
            private String shop_id;
            /**
             * The int status and the status_name text are set separately, and this class does not
             * keep them consistent with each other.
             */
            private int status;
            private String status_name;

            public String getAllprofit() {
                return allprofit;
            }

            public String getDayprofit() {
                return dayprofit;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getShop_id() {
                return shop_id;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setAllprofit(String allprofit) {
                this.allprofit = allprofit;
            }

            public void setDayprofit(String dayprofit) {
                this.dayprofit = dayprofit;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }
        }
    }
}
