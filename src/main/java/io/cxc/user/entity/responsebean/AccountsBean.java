/*
 * Holds one card's id, name and number as a Serializable record.
 */
package io.cxc.user.entity.responsebean;

import java.io.Serializable;

public class AccountsBean implements Serializable{

    private int card_id;

    private String card_name;

    private String card_no;

    /**
     * This is the only constructor, so an instance always gets its card_id at creation; card_name
     * and card_no stay null until their setters run.
     */
    public AccountsBean(int card_id) {
        this.card_id = card_id;
    }

    public int getCard_id() {
        return card_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }
}
