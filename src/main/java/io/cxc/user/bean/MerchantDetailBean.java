/*
 * Holds a merchant details reply: code and msg, plus a data object with a list of shop entries.
 * Each entry has the same field names and types as the shop entries in MapMerchantListBean,
 * covering location, distance, opening times, images, rating text, shop_starts and comment count.
 * Unlike that list bean, the data here has no paging fields. Every class implements Serializable,
 * so the reply can pass through Java serialization as one object graph.
 */
package io.cxc.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Any change to
 * fields or methods makes copies serialized earlier fail to load.
 */
public class MerchantDetailBean implements Serializable{

    /**
     * Null until setData runs, so readers reaching into getData().getDatas() must check both
     * steps.
     */
    private DataBean data;
    private int code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Holds only the entry list, with no total_page or page_size.
     */
    public static class DataBean implements Serializable {
        /**
         * Entries stay in a list even for a details reply, so a caller wanting one shop reads an
         * element. On an empty list, get(0) throws IndexOutOfBoundsException.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * A separate type from MapMerchantListBean.DataBean.DatasBean despite having identical
         * fields, so moving data between them means copying each field by hand.
         */
        public static class DatasBean implements Serializable {

            /**
             * Distance is a double while shop_lat and shop_lng are strings; this class does not
             * derive one from the other.
             */
            private double distance;
            /**
             * order is text, so comparing two values as strings puts "10" before "9".
             */
            private String order;
            private String shop_address;
            private String shop_end_time;
            private String shop_environ_img;
            private String shop_head_img;
            private int id;
            private String shop_introduce;
            private String shop_lat;
            private String shop_lng;
            private String shop_name;
            private String shop_rate;
            private String shop_realname;
            private String shop_shortname;
            private String shop_start_time;
            /**
             * shop_starts and cmt_num are ints that read 0 when unset, so a missing value looks
             * the same as zero.
             */
            private int shop_starts;
            private String shop_tel;
            private String trade_name;
            private String v_introduce;
            /**
             * vouchernum is text even though it sits beside int counts, so it must be parsed
             * before arithmetic.
             */
            private String vouchernum;
            private int cmt_num;

            public String getShop_lat() {
                return shop_lat;
            }

            public void setShop_lat(String shop_lat) {
                this.shop_lat = shop_lat;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public String getShop_start_time() {
                return shop_start_time;
            }

            public void setShop_start_time(String shop_start_time) {
                this.shop_start_time = shop_start_time;
            }

            public String getV_introduce() {
                return v_introduce;
            }

            public void setV_introduce(String v_introduce) {
                this.v_introduce = v_introduce;
            }

            public String getShop_introduce() {
                return shop_introduce;
            }

            public void setShop_introduce(String shop_introduce) {
                this.shop_introduce = shop_introduce;
            }

            public String getTrade_name() {
                return trade_name;
            }

            public void setTrade_name(String trade_name) {
                this.trade_name = trade_name;
            }

            public String getShop_lng() {
                return shop_lng;
            }

            public void setShop_lng(String shop_lng) {
                this.shop_lng = shop_lng;
            }

            public String getShop_tel() {
                return shop_tel;
            }

            public void setShop_tel(String shop_tel) {
                this.shop_tel = shop_tel;
            }

            public String getShop_realname() {
                return shop_realname;
            }

            public void setShop_realname(String shop_realname) {
                this.shop_realname = shop_realname;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getShop_head_img() {
                return shop_head_img;
            }

            public void setShop_head_img(String shop_head_img) {
                this.shop_head_img = shop_head_img;
            }

            public String getShop_end_time() {
                return shop_end_time;
            }

            public void setShop_end_time(String shop_end_time) {
                this.shop_end_time = shop_end_time;
            }

            public int getCmt_num() {
                return cmt_num;
            }

            public void setCmt_num(int cmt_num) {
                this.cmt_num = cmt_num;
            }

            public int getShop_starts() {
                return shop_starts;
            }

            public void setShop_starts(int shop_starts) {
                this.shop_starts = shop_starts;
            }

            public String getShop_address() {
                return shop_address;
            }

            public void setShop_address(String shop_address) {
                this.shop_address = shop_address;
            }

            public String getShop_environ_img() {
                return shop_environ_img;
            }

            public void setShop_environ_img(String shop_environ_img) {
                this.shop_environ_img = shop_environ_img;
            }

            public String getShop_shortname() {
                return shop_shortname;
            }

            public void setShop_shortname(String shop_shortname) {
                this.shop_shortname = shop_shortname;
            }

            /**
             * id is an int, so an entry never given one reads 0.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShop_rate() {
                return shop_rate;
            }

            public void setShop_rate(String shop_rate) {
                this.shop_rate = shop_rate;
            }

            public String getVouchernum() {
                return vouchernum;
            }

            public void setVouchernum(String vouchernum) {
                this.vouchernum = vouchernum;
            }
        }
    }
}
