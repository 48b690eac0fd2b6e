package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of v3/anotherOrder: the order's goods were put back into the cart of merchant mer_id.
 */
public class AnotherOrderBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int mer_id;

        public int getMer_id() {
            return mer_id;
        }
    }
}
