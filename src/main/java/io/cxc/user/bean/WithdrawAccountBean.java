/*
 * Models the withdrawal-accounts answer as a ResultBean whose data is a Datas wrapper holding a
 * list of DatasBean rows, one per account. Rows parsed from the answer get their fields from the
 * response. Rows built through the one-argument constructor carry only an account type.
 */
package io.cxc.user.bean;

import java.util.List;

/**
 * The user's withdrawal accounts. The list screens add a row of accout_type -1 for "add one".
 */
public class WithdrawAccountBean extends ResultBean<WithdrawAccountBean.DataBean> {

    public static class DataBean extends Datas<List<WithdrawAccountBean.DataBean.DatasBean>> {

        public static class DatasBean {

            private int id;
            private String user_name;
            private String card_no;
            private String card_bank;
            /**
             * Account kind as a number; -1 marks a placeholder row, not a stored account.
             */
            private int accout_type;

            /**
             * Sets only accout_type. For such a row id stays 0 and the text fields stay null, so
             * code that shows it cannot use them.
             */
            public DatasBean(int accout_type) {
                this.accout_type = accout_type;
            }

            public int getId() {
                return id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getCard_no() {
                return card_no;
            }

            public String getCard_bank() {
                return card_bank;
            }

            public int getAccout_type() {
                return accout_type;
            }
        }
    }
}
