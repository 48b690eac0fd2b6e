/*
 * Maps the reservations list: data wraps, under datas, a list with one row per reservation. Each
 * row carries its reserve_id, the time, the shop's picture and short name, and a status code.
 */
package io.cxc.user.bean;

import java.util.List;

/**
 * The user's reservations at merchants.
 */
public class MerchantSubscribeListBean extends ResultBean<MerchantSubscribeListBean.DataBean> {

    public static class DataBean extends Datas<List<MerchantSubscribeListBean.DataBean.DatasBean>> {

        public static class DatasBean {

            private String diner_time;
            /**
             * The int that picks out one reservation in this list; it is 0 when missing.
             */
            private int reserve_id;
            private String shop_head_img;
            private String shop_shortname;
            private int status;

            public String getDiner_time() {
                return diner_time;
            }

            public int getReserve_id() {
                return reserve_id;
            }

            public String getShop_head_img() {
                return shop_head_img;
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
