package io.cxc.user.bean;

/**
 * What a payment costs after the merchant's discount, and the discount.
 */
public class OfferBean extends ResultBean<OfferBean.DataBean> {

    public static class DataBean {

        private double after_money;
        private String discount_money;

        public double getAfter_money() {
            return after_money;
        }

        public String getDiscount_money() {
            return discount_money;
        }
    }
}
