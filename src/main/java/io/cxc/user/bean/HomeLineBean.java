/*
 * The days sit in data.days, not under datas, so DataBean does not extend Datas; each day carries
 * four income kinds and a text date label.
 */
package io.cxc.user.bean;

import java.util.List;

/**
 * Income per day, by kind, for the home line chart.
 */
public class HomeLineBean extends ResultBean<HomeLineBean.DataBean> {

    public static class DataBean {

        /**
         * Null when the answer has no days key, so check it before iterating.
         */
        private List<DaysBean> days;

        public List<DaysBean> getDays() {
            return days;
        }

        public static class DaysBean {

            /**
             * A missing amount is left at 0, so a day with no income of a kind plots at zero.
             */
            private float consume_profit;
            private String daytime;
            private float friend_profit;
            private float red_profit;
            private float shop_profit;

            public float getConsume_profit() {
                return consume_profit;
            }

            public String getDaytime() {
                return daytime;
            }

            public float getFriend_profit() {
                return friend_profit;
            }

            public float getRed_profit() {
                return red_profit;
            }

            public float getShop_profit() {
                return shop_profit;
            }
        }
    }
}
