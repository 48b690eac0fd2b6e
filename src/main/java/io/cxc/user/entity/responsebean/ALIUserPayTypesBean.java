/*
 * Extends BaseRequestBean with one ALIPayInfoBean under data, so that payload sits beside whatever
 * fields the base class adds.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;

public class ALIUserPayTypesBean extends BaseRequestBean implements Serializable {

    private ALIPayInfoBean data;

    public ALIPayInfoBean getData() {
        return data;
    }

    public void setData(ALIPayInfoBean data) {
        this.data = data;
    }
}
