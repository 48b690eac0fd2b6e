/*
 * Holds one merchant list response in three nested levels. The outer object carries a status code
 * and a message, DataBean carries paging counters and the list, and each DatasBean carries one
 * shop's fields. Nothing is computed: every accessor reads or writes its field directly. The class
 * has only the implicit no-arg constructor, so an instance is filled through setters and read back
 * through getters. Calling toString on the outer object walks all three levels and gives a
 * one-line dump of the whole response.
 */
package io.cxc.user.bean;

import java.util.List;

public class MerchantListBean {

    /**
     * Null until setData is called. Code that reads getData().getDatas() must check both levels,
     * since either may be null.
     */
    private DataBean data;
    /**
     * Primitive, so it reads 0 when never set, which cannot be told apart from a 0 that was
     * actually sent.
     */
    private int code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Example: a fresh instance prints MerchantListBean{data=null, code=0, msg='null'}. The quotes
     * around msg are literal, so a null message shows as 'null'. Once data is set, its own
     * toString is spliced in, and through the list so is each DatasBean's.
     */
    @Override
    public String toString() {
        return "MerchantListBean{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Paging wrapper. total_page and page_size are stored as given, with no check that either is
     * positive or that the list size matches page_size.
     */
    public static class DataBean {

        private int total_page;
        private int page_size;
        /**
         * getDatas and setDatas hand over this same list object, so changes a caller makes to the
         * list are seen by every holder of this DataBean.
         */
        private List<DatasBean> datas;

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

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * List.toString prints the entries in order between brackets, each through
         * DatasBean.toString. A null list prints as datas=null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "total_page=" + total_page +
                    ", page_size=" + page_size +
                    ", datas=" + datas +
                    '}';
        }

        /**
         * One shop entry. Its 22 fields are independent and unvalidated, and the class holds no
         * logic beyond accessors and toString.
         */
        public static class DatasBean {

            private int id;
            private String shop_head_img;
            private String shop_start_time;
            private String shop_realname;
            private String shop_name;
            /**
             * shop_lng and shop_lat are kept as text, so they must be parsed before numeric use. A
             * null or non-numeric value only shows up at that point.
             */
            private String shop_lng;
            private String shop_lat;
            private String shop_rate;
            private String order;
            /**
             * cmt_num, shop_starts and distance are primitives and read 0 or 0.0 when never set.
             * The String fields read null instead.
             */
            private int cmt_num;
            private double shop_starts;
            private String shop_introduce;
            private String unit;
            private double distance;
            private String shop_address;
            private String shop_environ_img;
            private String shop_end_time;

            /**
             * These fields are declared apart from the rest but are handled the same way: plain
             * accessors and a slot in toString.
             */
            private String vouchernum;
            private String trade_name;
            private String shop_shortname;
            private String v_introduce;
            private String shop_tel;


            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getShop_tel() {
                return shop_tel;
            }

            public void setShop_tel(String shop_tel) {
                this.shop_tel = shop_tel;
            }

            public String getV_introduce() {
                return v_introduce;
            }

            public void setV_introduce(String v_introduce) {
                this.v_introduce = v_introduce;
            }

            public String getShop_lat() {
                return shop_lat;
            }

            public void setShop_lat(String shop_lat) {
                this.shop_lat = shop_lat;
            }

            public String getShop_rate() {
                return shop_rate;
            }

            public void setShop_rate(String shop_rate) {
                this.shop_rate = shop_rate;
            }

            public String getShop_introduce() {
                return shop_introduce;
            }

            public void setShop_introduce(String shop_introduce) {
                this.shop_introduce = shop_introduce;
            }

            public double getShop_starts() {
                return shop_starts;
            }

            public void setShop_starts(double shop_starts) {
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


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getShop_shortname() {
                return shop_shortname;
            }

            public void setShop_shortname(String shop_shortname) {
                this.shop_shortname = shop_shortname;
            }

            public String getTrade_name() {
                return trade_name;
            }

            public void setTrade_name(String trade_name) {
                this.trade_name = trade_name;
            }

            public String getVouchernum() {
                return vouchernum;
            }

            public void setVouchernum(String vouchernum) {
                this.vouchernum = vouchernum;
            }


            public String getShop_lng() {
                return shop_lng;
            }

            public void setShop_lng(String shop_lng) {
                this.shop_lng = shop_lng;
            }

            public String getShop_realname() {
                return shop_realname;
            }

            public void setShop_realname(String shop_realname) {
                this.shop_realname = shop_realname;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }


            public int getCmt_num() {
                return cmt_num;
            }

            public void setCmt_num(int cmt_num) {
                this.cmt_num = cmt_num;
            }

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

            public String getShop_head_img() {
                return shop_head_img;
            }

            public void setShop_head_img(String shop_head_img) {
                this.shop_head_img = shop_head_img;
            }

            public String getShop_start_time() {
                return shop_start_time;
            }

            public void setShop_start_time(String shop_start_time) {
                this.shop_start_time = shop_start_time;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            /**
             * Prints all 22 fields, in an order that differs from declaration order. String fields
             * are wrapped in single quotes and numeric ones are not, so an unset shop_tel shows as
             * shop_tel='null' while an unset id shows as id=0.
             */
            @Override
            public String toString() {
                return "DatasBean{" +
                        "shop_tel='" + shop_tel + '\'' +
                        ", v_introduce='" + v_introduce + '\'' +
                        ", shop_lat='" + shop_lat + '\'' +
                        ", shop_rate='" + shop_rate + '\'' +
                        ", shop_introduce='" + shop_introduce + '\'' +
                        ", shop_starts=" + shop_starts +
                        ", shop_address='" + shop_address + '\'' +
                        ", shop_environ_img='" + shop_environ_img + '\'' +
                        ", id=" + id +
                        ", shop_shortname='" + shop_shortname + '\'' +
                        ", trade_name='" + trade_name + '\'' +
                        ", vouchernum='" + vouchernum + '\'' +
                        ", shop_lng='" + shop_lng + '\'' +
                        ", shop_realname='" + shop_realname + '\'' +
                        ", order='" + order + '\'' +
                        ", cmt_num=" + cmt_num +
                        ", unit='" + unit + '\'' +
                        ", distance=" + distance +
                        ", shop_end_time='" + shop_end_time + '\'' +
                        ", shop_head_img='" + shop_head_img + '\'' +
                        ", shop_start_time='" + shop_start_time + '\'' +
                        ", shop_name='" + shop_name + '\'' +
                        '}';
            }
        }
    }
}
