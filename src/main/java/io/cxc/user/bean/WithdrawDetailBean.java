/*
 * Wraps the answer for a single withdrawal: a ResultBean whose data is a Datas holding one
 * DatasBean, not a list. Amount and time arrive as strings and are returned unparsed. Status is an
 * int code, and tx_text carries the failure text.
 */
package io.cxc.user.bean;

/**
 * One withdrawal with its state and, when it failed, why.
 */
public class WithdrawDetailBean extends ResultBean<WithdrawDetailBean.DataBean> {

    public static class DataBean extends Datas<WithdrawDetailBean.DataBean.DatasBean> {

        public static class DatasBean {

            private String add_time;
            /**
             * Amount is kept as the server's text, so formatting or arithmetic needs parsing
             * first.
             */
            private String money;
            private String tx_name;
            private String card_no;
            /**
             * Numeric state code; its values come from the server and are not interpreted here.
             */
            private int status;
            private String tx_text;

            public String getAdd_time() {
                return add_time;
            }

            public String getMoney() {
                return money;
            }

            public String getTx_name() {
                return tx_name;
            }

            public String getCard_no() {
                return card_no;
            }

            public int getStatus() {
                return status;
            }

            public String getTx_text() {
                return tx_text;
            }
        }
    }
}
