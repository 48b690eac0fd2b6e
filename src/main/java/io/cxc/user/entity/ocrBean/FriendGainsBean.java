/*
 * Wraps a response that extends BaseRequestBean, whose data part is a DataBean with three double
 * amounts: effective gains, gains and sum.
 */
package io.cxc.user.entity.ocrBean;

import io.cxc.user.entity.BaseRequestBean;

public class FriendGainsBean extends BaseRequestBean{

    /**
     * Null until the payload supplies a data object; callers read amounts through getData(), so
     * they must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A field that is never assigned stays 0.0, which cannot be told apart from a real zero
         * amount.
         */
        private double effective_money_gains;
        private double money_gains;
        private double money_sum;

        public double getEffective_money_gains() {
            return effective_money_gains;
        }

        public double getMoney_gains() {
            return money_gains;
        }

        public double getMoney_sum() {
            return money_sum;
        }

        public void setEffective_money_gains(double effective_money_gains) {
            this.effective_money_gains = effective_money_gains;
        }

        public void setMoney_gains(double money_gains) {
            this.money_gains = money_gains;
        }

        public void setMoney_sum(double money_sum) {
            this.money_sum = money_sum;
        }
    }
}
