/*
 * Holds the reply for a withdrawal-balance query as one nested DataBean with the account list, the
 * balance, two rate values and two int status values. The outer class adds only that data field on
 * top of BaseRequestBean. Every accessor reads or writes its field directly, with no checks.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class NewWithdrawBalanceBean extends BaseRequestBean implements Serializable {

    /**
     * Null until setData is called, and getData returns it unchanged, so callers must check for
     * null before reading the inner values.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<AccountsBean> accounts;
        private double balance;
        /**
         * Kept as an int, not a boolean, so any number is stored as given and the caller decides
         * how to read it.
         */
        private int is_realname;
        /**
         * Stored as text, unlike the double user_rate, so no parsing or rounding of this rate
         * happens here.
         */
        private String rate_withdraw;
        private int trade_password;
        private double user_rate;

        public List<AccountsBean> getAccounts() {
            return accounts;
        }

        public double getBalance() {
            return balance;
        }

        public int getIs_realname() {
            return is_realname;
        }

        public String getRate_withdraw() {
            return rate_withdraw;
        }

        public int getTrade_password() {
            return trade_password;
        }

        public double getUser_rate() {
            return user_rate;
        }

        public void setAccounts(List<AccountsBean> accounts) {
            this.accounts = accounts;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setIs_realname(int is_realname) {
            this.is_realname = is_realname;
        }

        public void setRate_withdraw(String rate_withdraw) {
            this.rate_withdraw = rate_withdraw;
        }

        public void setTrade_password(int trade_password) {
            this.trade_password = trade_password;
        }

        public void setUser_rate(double user_rate) {
            this.user_rate = user_rate;
        }
    }
}
