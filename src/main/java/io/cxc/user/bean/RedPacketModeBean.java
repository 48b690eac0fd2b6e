/*
 * Maps the pay order for a red packet: data holds the order number and the fields a WeChat Pay app
 * request is built from, all flat on one object.
 */
package io.cxc.user.bean;

/**
 * The order of a red packet to pay, with its WeChat pay parameters.
 */
public class RedPacketModeBean extends ResultBean<RedPacketModeBean.DataBean> {

    public static class DataBean {

        private String orderNumber;
        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        /**
         * timestamp is the only numeric field here; it reads 0 when absent.
         */
        private long timestamp;
        /**
         * sign is used as given; nothing here computes or checks it.
         */
        private String sign;

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
