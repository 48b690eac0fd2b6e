/*
 * Holds a reply listing bound accounts as a list of DataBean entries. Each entry carries a card
 * name, a card number and an int id, stored and returned without copying or checks.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询已绑定支付宝账号
 */

public class QueryAlipayBean extends BaseRequestBean implements Serializable {

    /**
     * Null until setData runs, and that is a separate case from an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String card_name;
        /**
         * Kept as a String, so whatever text was set, including leading zeros, comes back
         * unchanged.
         */
        private String card_no;
        private int id;

        public String getCard_name() {
            return card_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public int getId() {
            return id;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
