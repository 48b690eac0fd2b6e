/*
 * Wraps a WXPayInfoBean as the data payload of a base response and adds no fields or logic of its
 * own.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;

/**
 * 微信支付传递参数
 */

public class WXUserPayTypesBean extends BaseRequestBean implements Serializable {

    private WXPayInfoBean data;

    public WXPayInfoBean getData() {
        return data;
    }

    public void setData(WXPayInfoBean data) {
        this.data = data;
    }
}
