/*
 * Holds the decoded reply for a single order's details. A base response's data field holds one
 * DataBean, which carries the merchant, the money parts, the status and a list of OrderGoodsBean
 * line items. Several fields are renamed with Gson's SerializedName, so the Java name and the JSON
 * key differ, and serializing writes the annotated key back out. The outer class and both nested
 * types implement Serializable, so the whole detail can go through Java object serialization.
 */
package io.cxc.user.entity.responsebean;

import com.google.gson.annotations.SerializedName;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户订单详情
 */

public class UserMyOrderDetailBean extends BaseRequestBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String mer_logo;
        /**
         * evaluate is a String here, while the order list bean reads a key of the same name as an
         * int, so the two beans cannot share parsing code for it.
         */
        private String evaluate;
        /**
         * Read from the send_money key; a reply with send_money 5.0 makes getPostage() return 5.0.
         */
        @SerializedName("send_money")
        private double postage;
        private String mer_phone;
        private String updatetime;
        /**
         * postage, packing and order_money are kept as separate doubles. Nothing here adds them or
         * shows whether order_money already includes the others, so any total is the caller's sum,
         * for example 5.0 + 1.0 + 20.0 = 26.0.
         */
        private double packing;
        private double order_money;
        private String add_time;
        private String mer_name;
        /**
         * osn is read from order_osn, the same key the order list bean maps to its order_osn
         * field, so the two beans expose one value under different getter names.
         */
        @SerializedName("order_osn")
        private String osn;
        private int status;
        /**
         * pay_type is read from the trade_type key, and a key named pay_type is ignored.
         */
        @SerializedName("trade_type")
        private int pay_type;
        private String remark;
        /**
         * Line items come from the goods key, and the list is null when that key is absent.
         */
        @SerializedName("goods")
        private List<OrderGoodsBean> order_goods;


        public String getMer_logo() {
            return mer_logo;
        }

        public void setMer_logo(String mer_logo) {
            this.mer_logo = mer_logo;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public String getMer_phone() {
            return mer_phone;
        }

        public void setMer_phone(String mer_phone) {
            this.mer_phone = mer_phone;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public double getPacking() {
            return packing;
        }

        public void setPacking(double packing) {
            this.packing = packing;
        }

        public double getOrder_money() {
            return order_money;
        }

        public void setOrder_money(double order_money) {
            this.order_money = order_money;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getMer_name() {
            return mer_name;
        }

        public void setMer_name(String mer_name) {
            this.mer_name = mer_name;
        }

        public String getOsn() {
            return osn;
        }

        public void setOsn(String osn) {
            this.osn = osn;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<OrderGoodsBean> getOrder_goods() {
            return order_goods;
        }

        public void setOrder_goods(List<OrderGoodsBean> order_goods) {
            this.order_goods = order_goods;
        }

        /**
         * One line item. Its renamed fields take the goods_name, num, price and goods_img keys, so
         * code that reads the reply by key must use those names, not the Java names.
         */
        public static class OrderGoodsBean implements Serializable {

            @SerializedName("goods_name")
            private String order_name;
            @SerializedName("num")
            private int order_num;
            private String attr_sel;
            /**
             * count_price is whatever price holds. Nothing here multiplies it by order_num, so
             * with num 2 and price 3.5 the bean still reports 3.5.
             */
            @SerializedName("price")
            private double count_price;
            @SerializedName("goods_img")
            private String thumbnail;

            public String getOrder_name() {
                return order_name;
            }

            public void setOrder_name(String order_name) {
                this.order_name = order_name;
            }

            public int getOrder_num() {
                return order_num;
            }

            public void setOrder_num(int order_num) {
                this.order_num = order_num;
            }

            public String getAttr_sel() {
                return attr_sel;
            }

            public void setAttr_sel(String attr_sel) {
                this.attr_sel = attr_sel;
            }

            public double getCount_price() {
                return count_price;
            }

            public void setCount_price(double count_price) {
                this.count_price = count_price;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }
        }
    }
}
