package io.cxc.user.bean;

import java.util.List;

/**
 * Income or spending by kind for the pie chart; rate is a share from 0 to 1.
 */
public class PieBean extends ResultBean<PieBean.DataBean> {

    public static class DataBean extends Datas<List<PieBean.DataBean.DatasBean>> {

        private String expend_total;
        private String income_total;

        public String getExpend_total() {
            return expend_total;
        }

        public String getIncome_total() {
            return income_total;
        }

        public static class DatasBean {

            private String money;
            private String rate;

            public String getMoney() {
                return money;
            }

            public String getRate() {
                return rate;
            }
        }
    }
}
