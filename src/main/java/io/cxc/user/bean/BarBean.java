/*
 * Each month's point is a DatasBean in data.datas, while both maxima sit on DataBean itself, read
 * from the answer rather than computed from the list.
 */
package io.cxc.user.bean;

import java.util.List;

/**
 * Income and spending per month for the bar chart, with the highest of each for the axis.
 */
public class BarBean extends ResultBean<BarBean.DataBean> {

    public static class DataBean extends Datas<List<BarBean.DataBean.DatasBean>> {

        private float max_expend_total;
        /**
         * A missing maximum is left at 0, Gson's default for a float.
         */
        private float max_income_total;

        public float getMax_expend_total() {
            return max_expend_total;
        }

        public float getMax_income_total() {
            return max_income_total;
        }

        public static class DatasBean {

            /**
             * daytime is the month's label as text; the list keeps the order received.
             */
            private String daytime;
            private float expend_total;
            private float income_total;

            public String getDaytime() {
                return daytime;
            }

            public float getExpend_total() {
                return expend_total;
            }

            public float getIncome_total() {
                return income_total;
            }
        }
    }
}
