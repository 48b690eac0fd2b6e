/*
 * Maps a page of orders and reservations: PageDatas gives the rows and total_page. Every row
 * carries l_type to tell the two kinds apart, a status code, the order number, and the shop's id,
 * picture and short name.
 */
package io.cxc.user.bean;

/**
 * A page of the user's orders and reservations (l_type) with their status.
 */
public class ReserveBean extends ResultBean<ReserveBean.DataBean> {

    public static class DataBean extends PageDatas<ReserveBean.DataBean.DatasBean> {

        public static class DatasBean {

            private String add_time;
            /**
             * l_type and status are ints and read 0 when absent, so a row lacking them looks like
             * whatever kind and state 0 stands for.
             */
            private int l_type;
            private String order_no;
            private String shop_head_img;
            private int shop_id;
            private String shop_shortname;
            private int status;

            public String getAdd_time() {
                return add_time;
            }

            public int getL_type() {
                return l_type;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getShop_head_img() {
                return shop_head_img;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getShop_shortname() {
                return shop_shortname;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
