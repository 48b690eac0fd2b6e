/*
 * Maps one reservation's detail. Although it is a single reservation, datas holds a list, so the
 * record sits in a row of it. Each row gives the shop's picture and short name, the diner's time,
 * name and phone, a user id and a status code.
 */
package io.cxc.user.bean;

import java.util.List;

/**
 * One reservation at a merchant.
 */
public class MerchantSubscribeDetailBean extends ResultBean<MerchantSubscribeDetailBean.DataBean> {

    public static class DataBean extends Datas<List<MerchantSubscribeDetailBean.DataBean.DatasBean>> {

        public static class DatasBean {

            private String shop_head_img;
            private String shop_shortname;
            /**
             * The time stays text as the answer gives it; nothing here parses it.
             */
            private String diner_time;
            private String diner_name;
            private String diner_phone;
            /**
             * u_id and status are ints and read as 0 when absent.
             */
            private int u_id;
            private int status;

            public String getShop_head_img() {
                return shop_head_img;
            }

            public String getShop_shortname() {
                return shop_shortname;
            }

            public String getDiner_time() {
                return diner_time;
            }

            public String getDiner_name() {
                return diner_name;
            }

            public String getDiner_phone() {
                return diner_phone;
            }

            public int getU_id() {
                return u_id;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
