package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of v3/userReserveOrder: the number of the booking made.
 */
public class UserReserveOrderBean extends BaseRequestBean {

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
