/*
 * Holds a withdrawal-account reply as a list of AccountsBean entries plus a type string, each set
 * and read directly.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 *  提现账户
 */

public class UserCashAccountBean extends BaseRequestBean implements Serializable {

    private List<AccountsBean> data;
    /**
     * Free text, and no allowed set of values is checked here.
     */
    private String type;

    public List<AccountsBean> getData() {
        return data;
    }

    public void setData(List<AccountsBean> data) {
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
