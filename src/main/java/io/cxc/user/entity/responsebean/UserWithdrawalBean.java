/*
 * Holds the decoded reply for the withdrawal success page: a base response whose data field is one
 * DataBean describing the completed withdrawal's card details, amount and time. Fields map by
 * exact name, with no renames or logic.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;

/**
 * 提现成功页面
 */

public class UserWithdrawalBean extends BaseRequestBean implements Serializable {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String add_time;
        /**
         * cash_id is an int, so a missing key gives 0.
         */
        private int cash_id;
        private String card_name;
        private String accounting;
        /**
         * card_no is a String, so leading zeros are kept exactly as sent, which a numeric type
         * would drop.
         */
        private String card_no;
        private double money;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getCash_id() {
            return cash_id;
        }

        public void setCash_id(int cash_id) {
            this.cash_id = cash_id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getAccounting() {
            return accounting;
        }

        public void setAccounting(String accounting) {
            this.accounting = accounting;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
