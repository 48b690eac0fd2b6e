/*
 * Wraps a single orderstring value in a Serializable holder with one getter and setter pair.
 */
package io.cxc.user.entity.responsebean;

import java.io.Serializable;

public class ALIPayInfoBean implements Serializable {

    private String orderstring;

    public String getOrderstring() {
        return orderstring;
    }

    public void setOrderstring(String orderstring) {
        this.orderstring = orderstring;
    }
}
