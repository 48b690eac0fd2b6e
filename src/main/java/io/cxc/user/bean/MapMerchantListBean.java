/*
 * Holds one page of a merchant list for a map view: the reply's code and msg, and a data object
 * with paging numbers and a list of shop entries. Each shop entry carries its location as latitude
 * and longitude strings, a numeric distance, opening times, images, rating text and a comment
 * count. Nothing here computes or checks values. Paging and distance are stored as given and read
 * back through the getters.
 */
package io.cxc.user.bean;

import java.util.List;

public class MapMerchantListBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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

    /**
     * Pairs paging numbers with the entries of the current page. total_page and page_size default
     * to 0 when unset, so a reply without them reads as zero pages of size zero.
     */
    public static class DataBean {

        private int total_page;
        private int page_size;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        /**
         * Declared after the paging accessors; where a field sits in a Java class does not change
         * behaviour. The getter and setter pass the list by reference, so the caller shares it
         * with this object.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * One shop on the map. It has the same field names and types as MerchantDetailBean's
         * DatasBean, but this one does not implement Serializable while that one does, and the two
         * are separate types. Moving a value between them means copying each field.
         */
        public static class DatasBean {

            /**
             * Distance is the only numeric location value; the coordinates beside it are text.
             */
            private double distance;
            /**
             * Latitude and longitude are strings, so any map or distance math needs them parsed
             * first. Double.parseDouble throws on null or non-numeric text.
             */
            private String shop_lat;
            private int id;
            /**
             * order is a String, so if two values are compared as text, "10" sorts before "9".
             */
            private String order;
            private String shop_address;
            private int cmt_num;
            private String shop_end_time;
            private String shop_head_img;
            private String shop_introduce;
            private String shop_lng;
            private String shop_name;
            private String shop_rate;
            private String shop_realname;
            private String shop_shortname;
            private String shop_start_time;
            /**
             * shop_starts is an int and reads 0 when never set, while shop_rate beside it is text.
             */
            private int shop_starts;
            private String shop_tel;
            /**
             * vouchernum is kept as text, unlike cmt_num, which is an int.
             */
            private String vouchernum;

            public String getShop_lat() {
                return shop_lat;
            }

            public void setShop_lat(String shop_lat) {
                this.shop_lat = shop_lat;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getShop_tel() {
                return shop_tel;
            }

            public void setShop_tel(String shop_tel) {
                this.shop_tel = shop_tel;
            }

            public String getShop_start_time() {
                return shop_start_time;
            }

            public void setShop_start_time(String shop_start_time) {
                this.shop_start_time = shop_start_time;
            }

            public String getShop_address() {
                return shop_address;
            }

            public void setShop_address(String shop_address) {
                this.shop_address = shop_address;
            }

            /**
             * This accessor pair, like those for trade_name and v_introduce, sits above its field
             * declaration further down. Java lets a method use a field declared later in the
             * class.
             */
            public String getShop_environ_img() {
                return shop_environ_img;
            }

            public void setShop_environ_img(String shop_environ_img) {
                this.shop_environ_img = shop_environ_img;
            }

            /**
             * Declared among the accessors instead of with the other fields. It is still an
             * ordinary instance field and is null until set.
             */
            private String shop_environ_img;

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getShop_end_time() {
                return shop_end_time;
            }

            public void setShop_end_time(String shop_end_time) {
                this.shop_end_time = shop_end_time;
            }

            public String getShop_realname() {
                return shop_realname;
            }

            public void setShop_realname(String shop_realname) {
                this.shop_realname = shop_realname;
            }

            public String getShop_lng() {
                return shop_lng;
            }

            public void setShop_lng(String shop_lng) {
                this.shop_lng = shop_lng;
            }

            public String getShop_rate() {
                return shop_rate;
            }

            public void setShop_rate(String shop_rate) {
                this.shop_rate = shop_rate;
            }

            public int getShop_starts() {
                return shop_starts;
            }

            public void setShop_starts(int shop_starts) {
                this.shop_starts = shop_starts;
            }


            public String getVouchernum() {
                return vouchernum;
            }

            public void setVouchernum(String vouchernum) {
                this.vouchernum = vouchernum;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }



            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }


            public String getTrade_name() {
                return trade_name;
            }

            public void setTrade_name(String trade_name) {
                this.trade_name = trade_name;
            }

            public String getShop_head_img() {
                return shop_head_img;
            }

            public void setShop_head_img(String shop_head_img) {
                this.shop_head_img = shop_head_img;
            }

            /**
             * Same as shop_environ_img: an ordinary field declared mid-class, null until
             * setTrade_name runs.
             */
            private String trade_name;

            public String getShop_introduce() {
                return shop_introduce;
            }

            public void setShop_introduce(String shop_introduce) {
                this.shop_introduce = shop_introduce;
            }

            public String getV_introduce() {
                return v_introduce;
            }

            public void setV_introduce(String v_introduce) {
                this.v_introduce = v_introduce;
            }

            /**
             * The last field declared in this class, placed after its own accessors. It is null
             * until set.
             */
            private String v_introduce;

            /**
             * Comment count is an int, so an entry without it reads 0 and cannot be told apart
             * from a shop with no comments.
             */
            public int getCmt_num() {
                return cmt_num;
            }

            public void setCmt_num(int cmt_num) {
                this.cmt_num = cmt_num;
            }

            public String getShop_shortname() {
                return shop_shortname;
            }

            public void setShop_shortname(String shop_shortname) {
                this.shop_shortname = shop_shortname;
            }
        }

    }
}
