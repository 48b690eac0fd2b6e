/*
 * Maps an agent's merchant list. data extends Datas, so the merchants sit in the datas list, while
 * data itself also carries today's and all-time totals and the agent's info. Each merchant row
 * gives its contact, phone, name, status, and today's and total money.
 */
package io.cxc.user.bean;

import java.util.List;

/**
 * The merchants an agent brought in, their income, and the agent's own name and level.
 */
public class MyMerchantBean extends ResultBean<MyMerchantBean.DataBean> {

    public static class DataBean extends Datas<List<MyMerchantBean.DataBean.DatasBean>> {

        /**
         * Both totals are strings, one for today and one for all time; they sit beside datas, not
         * inside any row.
         */
        private String sum_today_money;
        private String sum_total_money;
        private UserInfoBean user_info;

        public String getSum_today_money() {
            return sum_today_money;
        }

        public String getSum_total_money() {
            return sum_total_money;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class DatasBean {

            private String contact_person;
            private String money;
            private String shop_name;
            private String shop_tel;
            /**
             * status is an int and reads 0 when a row omits it.
             */
            private int status;
            private String today_money;

            public String getContact_person() {
                return contact_person;
            }

            public String getMoney() {
                return money;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_tel() {
                return shop_tel;
            }

            public int getStatus() {
                return status;
            }

            public String getToday_money() {
                return today_money;
            }
        }

        /**
         * A single object here, not a list, unlike the user_info of the login answer.
         */
        public static class UserInfoBean {

            private String city;
            private String level_name;
            private String nickname;

            public String getCity() {
                return city;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
