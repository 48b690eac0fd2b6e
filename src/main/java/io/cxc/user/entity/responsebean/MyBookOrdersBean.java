/*
 * Holds one page of the user's bookings as a list. Each entry names the merchant, the order number
 * and time, and the status and type codes listed on the class.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

/**
 * One page of the user's bookings (v3/myBookOrders). status: 0 expired, 1 waiting for the
 * merchant, 2 done, 3 cancelled, 4 to be used; type: 2 ordering, 3 booking merchant.
 */
public class MyBookOrdersBean extends BaseRequestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * mer_id is a String here, while AnotherOrderBean reads its mer_id as an int.
         */
        private String mer_id;
        private String mer_logo;
        private String mer_name;
        private int order_num;
        private String order_osn;
        private String order_time;
        /**
         * Only 0 to 4 have a meaning given on the class; any other status is left undefined here.
         */
        private int status;
        /**
         * Only 2 and 3 have a meaning given on the class.
         */
        private int type;

        public String getMer_id() {
            return mer_id;
        }

        public String getMer_logo() {
            return mer_logo;
        }

        public String getMer_name() {
            return mer_name;
        }

        public int getOrder_num() {
            return order_num;
        }

        public String getOrder_osn() {
            return order_osn;
        }

        public String getOrder_time() {
            return order_time;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }
    }
}
