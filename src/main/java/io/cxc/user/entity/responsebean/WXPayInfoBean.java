/*
 * Holds the six server-signed values PayReq takes for one WeChat payment. UserOfflineOrderBean's
 * data extends it to add the order number, and it is Serializable so it can be passed on whole.
 */
package io.cxc.user.entity.responsebean;

import java.io.Serializable;

/**
 * Server-signed WeChat pay parameters for one order, as PayReq needs them.
 */
public class WXPayInfoBean implements Serializable {

    private String appid;
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
