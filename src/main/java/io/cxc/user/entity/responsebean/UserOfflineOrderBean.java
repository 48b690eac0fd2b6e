package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of v2/userOfflineOrder with pay_type WeChat: the order number and the server-signed
 * WeChat pay parameters.
 */
public class UserOfflineOrderBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The WeChat pay parameters, with the order they pay. */
    public static class DataBean extends WXPayInfoBean {

        private String order_osn;

        public String getOrder_osn() {
            return order_osn;
        }
    }
}
