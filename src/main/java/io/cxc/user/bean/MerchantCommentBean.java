/*
 * Maps a page of reviews: PageDatas gives the rows and the page count, and each row adds to the
 * inherited AvatarBean fields the time, text, star rating and picture string.
 */
package io.cxc.user.bean;

/**
 * A page of a merchant's reviews; shop_user_img holds the pictures comma-separated.
 */
public class MerchantCommentBean extends ResultBean<MerchantCommentBean.DataBean> {

    public static class DataBean extends PageDatas<MerchantCommentBean.DataBean.DatasBean> {

        public static class DatasBean extends AvatarBean {

            private String shop_add_time;
            private String shop_comment;
            /**
             * The star score is a float, so half stars such as 4.5 survive; it reads 0 when
             * missing.
             */
            private float shop_starts;
            /**
             * Splitting a,b,c on commas yields three addresses; an empty string split the same way
             * yields one empty entry, not zero.
             */
            private String shop_user_img;

            public String getShop_add_time() {
                return shop_add_time;
            }

            public String getShop_comment() {
                return shop_comment;
            }

            public float getShop_starts() {
                return shop_starts;
            }

            public String getShop_user_img() {
                return shop_user_img;
            }
        }
    }
}
