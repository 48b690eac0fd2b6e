/*
 * Maps a page of money records: PageDatas gives the rows and total_page, and each row has its
 * time, description, amount, title and an int status.
 */
package io.cxc.user.bean;

/**
 * A page of money records with their status.
 */
public class MonetDetailBean extends ResultBean<MonetDetailBean.DataBean> {

    public static class DataBean extends PageDatas<MonetDetailBean.DataBean.DatasBean> {

        public static class DatasBean {

            private String add_time;
            private String desc_str;
            /**
             * money is a string, so signs and decimals arrive as the answer writes them; status
             * reads 0 when missing.
             */
            private String money;
            private int status;
            private String title;

            public String getAdd_time() {
                return add_time;
            }

            public String getDesc_str() {
                return desc_str;
            }

            public String getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
