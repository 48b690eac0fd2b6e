/*
 * Wraps one page of withdrawal history: a ResultBean whose data is a PageDatas of DatasBean rows.
 * Each row has the single-withdrawal fields without the failure text, plus an id.
 */
package io.cxc.user.bean;

/**
 * A page of the user's withdrawals.
 */
public class WithdrawRecordBean extends ResultBean<WithdrawRecordBean.DataBean> {

    public static class DataBean extends PageDatas<WithdrawRecordBean.DataBean.DatasBean> {

        public static class DatasBean {

            private String add_time;
            private String card_no;
            private int id;
            /**
             * Amount as unparsed text, the same as in the detail answer.
             */
            private String money;
            /**
             * State code as an int, set by the server and not interpreted here.
             */
            private int status;
            private String tx_name;

            public String getAdd_time() {
                return add_time;
            }

            public String getCard_no() {
                return card_no;
            }

            public int getId() {
                return id;
            }

            public String getMoney() {
                return money;
            }

            public int getStatus() {
                return status;
            }

            public String getTx_name() {
                return tx_name;
            }
        }
    }
}
