/*
 * Maps a merchant's coupon list: data wraps, under datas, a list of coupons, each extending
 * VoucherBean with its id, the isget flag and the stock left.
 */
package io.cxc.user.bean;

import java.util.List;

/**
 * A merchant's coupons; isget 0 means the user can still take one.
 */
public class MerchantCouponBean extends ResultBean<MerchantCouponBean.DataBean> {

    public static class DataBean extends Datas<List<MerchantCouponBean.DataBean.DatasBean>> {

        public static class DatasBean extends VoucherBean {

            private int id;
            /**
             * An int, so an absent key reads as 0, the value the class note treats as still
             * takeable.
             */
            private int isget;
            private int remain_num;

            public int getId() {
                return id;
            }

            public int getIsget() {
                return isget;
            }

            public int getRemain_num() {
                return remain_num;
            }
        }
    }
}
