/*
 * Maps the pay-code lookup: unlike the list answers, datas here wraps a single merchant rather
 * than a list. That merchant gives its id, names, picture, discount text and stand_card.
 */
package io.cxc.user.bean;

/**
 * The merchant a scanned pay code belongs to.
 */
public class MerchantPayBean extends ResultBean<MerchantPayBean.DataBean> {

    public static class DataBean extends Datas<MerchantPayBean.DataBean.DatasBean> {

        public static class DatasBean {

            private int id;
            private String shop_shortname;
            private String shop_head_img;
            /**
             * discount and stand_card are both strings, so any arithmetic on them needs parsing
             * first, and a null must be handled before that.
             */
            private String discount;
            private String stand_card;

            public int getId() {
                return id;
            }

            public String getShop_shortname() {
                return shop_shortname;
            }

            public String getShop_head_img() {
                return shop_head_img;
            }

            public String getDiscount() {
                return discount;
            }

            public String getStand_card() {
                return stand_card;
            }
        }
    }
}
