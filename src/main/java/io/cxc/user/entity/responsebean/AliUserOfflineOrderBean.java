package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of v2/userOfflineOrder with pay_type Alipay: the order number and the signed order
 * string for PayTask.
 */
public class AliUserOfflineOrderBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_osn;
        private String orderstring;

        public String getOrder_osn() {
            return order_osn;
        }

        public String getOrderstring() {
            return orderstring;
        }
    }
}
