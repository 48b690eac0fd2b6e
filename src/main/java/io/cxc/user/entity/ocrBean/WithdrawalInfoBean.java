/*
 * Models a response that extends BaseRequestBean, whose data holds withdrawal-related state. This
 * covers a balance, a list of AccountsBean entries, a withdraw-rate string, a status code, a user
 * rate, and the real-name and trade-password flags. Both the outer and inner classes are
 * Serializable, so the whole result can be passed as one object.
 */
package io.cxc.user.entity.ocrBean;

import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.entity.responsebean.AccountsBean;

import java.io.Serializable;
import java.util.List;

public class WithdrawalInfoBean extends BaseRequestBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private double balance;
        /**
         * Java serialization of DataBean also writes this list and its AccountsBean elements, so
         * it succeeds only if the list and its elements are serializable.
         */
        private List<AccountsBean> accounts;
        /**
         * The withdraw rate is a string while user_rate is a double, so the two need converting
         * before they are compared or combined.
         */
        private String rate_withdraw;
        private int status;
        private double user_rate;

        //是否实名认证
        private int is_realname;
        //交易密码是否设置
        private int trade_password;

        public double getBalance() {
            return balance;
        }

        public List<AccountsBean> getAccounts() {
            return accounts;
        }

        public String getRate_withdraw() {
            return rate_withdraw;
        }

        public int getStatus() {
            return status;
        }

        public double getUser_rate() {
            return user_rate;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setAccounts(List<AccountsBean> accounts) {
            this.accounts = accounts;
        }

        public void setRate_withdraw(String rate_withdraw) {
            this.rate_withdraw = rate_withdraw;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUser_rate(double user_rate) {
            this.user_rate = user_rate;
        }

        public int getTrade_password() {
            return trade_password;
        }

        public void setTrade_password(int trade_password) {
            this.trade_password = trade_password;
        }

        public int getIs_realname() {
            return is_realname;
        }

        public void setIs_realname(int is_realname) {
            this.is_realname = is_realname;
        }
    }
}
