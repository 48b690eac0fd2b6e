package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of v2/userPubRedAdd: the order to pay for the published red packet.
 */
public class UserPubRedAddBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_osn;

        public String getOrder_osn() {
            return order_osn;
        }
    }
}
