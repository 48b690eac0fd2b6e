/*
 * Holds a withdrawal-record reply as a list of DataBean entries plus a type string. Each entry
 * carries the time added, card name, card number, a double amount and an int status. All access is
 * plain field reads and writes.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class UserCashRecordBean extends BaseRequestBean implements Serializable {

    /**
     * Null until setData runs, so loops over getData() need a null check.
     */
    private List<DataBean> data;
    private String type;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class DataBean {

        /**
         * The time is text, so sorting records by it relies on the string format chosen by whoever
         * set it.
         */
        private String add_time;
        private String card_name;
        private String card_no;
        /**
         * A double, so displayed amounts may need rounding. For example, 0.1 plus 0.2 stored here
         * reads back as 0.30000000000000004.
         */
        private double money;
        /**
         * An int code stored unchanged, and the class defines no meaning for its values.
         */
        private int status;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
