/*
 * Carries a shopping cart grouped by merchant. The outer bean adds a List of DataBean to
 * BaseRequestBean. Each DataBean holds one merchant's id and name, its money figures (actual, all,
 * offer, pack and send money, and send price) and a list of OrderInfoBean lines. Each line holds a
 * cart id, a check flag, the merchant goods id, a count, a name, a price, a thumbnail and an
 * attribute selection. No totals are computed here, so any relation between the money fields and
 * the lines depends on whoever sets them.
 */
package io.cxc.user.entity.bean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

public class ShopCartBean extends BaseRequestBean {

    /**
     * Null until set; callers must handle both a null list and an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every money field is a primitive double, so an unset amount reads as 0.0 and cannot be told
     * apart from a real zero.
     */
    public static class DataBean {

        private double actually_money;
        private double all_money;
        private int mer_id;
        private String mer_name;
        private double offer_money;
        /**
         * The same list object passed to setOrder_info is stored, and lines keep that list's
         * order.
         */
        private List<OrderInfoBean> order_info;
        private double pack_price;
        private double send_money;
        private double send_price;

        public double getActually_money() {
            return actually_money;
        }

        public double getAll_money() {
            return all_money;
        }

        public int getMer_id() {
            return mer_id;
        }

        public String getMer_name() {
            return mer_name;
        }

        public double getOffer_money() {
            return offer_money;
        }

        public List<OrderInfoBean> getOrder_info() {
            return order_info;
        }

        public double getPack_price() {
            return pack_price;
        }

        public double getSend_money() {
            return send_money;
        }

        public double getSend_price() {
            return send_price;
        }

        public void setActually_money(double actually_money) {
            this.actually_money = actually_money;
        }

        public void setAll_money(double all_money) {
            this.all_money = all_money;
        }

        public void setMer_id(int mer_id) {
            this.mer_id = mer_id;
        }

        public void setMer_name(String mer_name) {
            this.mer_name = mer_name;
        }

        public void setOffer_money(double offer_money) {
            this.offer_money = offer_money;
        }

        public void setOrder_info(List<OrderInfoBean> order_info) {
            this.order_info = order_info;
        }

        public void setPack_price(double pack_price) {
            this.pack_price = pack_price;
        }

        public void setSend_money(double send_money) {
            this.send_money = send_money;
        }

        public void setSend_price(double send_price) {
            this.send_price = send_price;
        }

        /**
         * check is an int rather than a boolean and defaults to 0; no meaning for its values is
         * fixed in this class.
         */
        public static class OrderInfoBean {

            private String attr_sel;
            private int cart_id;
            private int check;
            private String mer_gid;
            /**
             * Defaults to 0 when unset, and nothing here keeps it positive.
             */
            private int num;
            private String order_name;
            /**
             * Boxed Double, unlike the group's doubles, so a line price may be null. getPrice
             * passes that null through, and auto-unboxing it throws NullPointerException.
             */
            private Double price;
            private String thumbnail;

            public String getAttr_sel() {
                return attr_sel;
            }

            public int getCart_id() {
                return cart_id;
            }

            public int getCheck() {
                return check;
            }

            public String getMer_gid() {
                return mer_gid;
            }

            public int getNum() {
                return num;
            }

            public String getOrder_name() {
                return order_name;
            }

            public Double getPrice() {
                return price;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setAttr_sel(String attr_sel) {
                this.attr_sel = attr_sel;
            }

            public void setCart_id(int cart_id) {
                this.cart_id = cart_id;
            }

            public void setCheck(int check) {
                this.check = check;
            }

            public void setMer_gid(String mer_gid) {
                this.mer_gid = mer_gid;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setOrder_name(String order_name) {
                this.order_name = order_name;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }
        }
    }
}
