/*
 * Holds a cart summary response: totals for the whole cart plus one GoodsBean per line item, each
 * with its quantity, unit price, chosen options and its own totals. The outer class only adds data
 * to BaseRequestBean, and DataBean carries the cart-wide figures and the goods list. Cart-level
 * and item-level fields share names such as allprice, all_pack_price and send_price but not always
 * types, so check which level a value comes from before reading it.
 */
package io.cxc.user.entity.bean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

public class UsershopCartBean extends BaseRequestBean {
    /**
     * data : {"all_pack_price":"3.98","allprice":"49.96","difference_price":"0.0","goods":[{"all_pack_price":"1.98","allnum":"2","allprice":"24.96","attr_desc":"口味:甜;规格:大;温度:热","attr_sel":["甜","大","热"],"goods_name":"一杯好水","mer_gid":"5","price":12.48,"send_price":0.99,"spec_id":1},{"all_pack_price":"2.00","allnum":"2","allprice":"25.00","attr_desc":"口味:淡;规格:小;温度:冷","attr_sel":["淡","小","冷"],"goods_name":"一壶好水","mer_gid":"6","price":12.50,"send_price":1,"spec_id":2}],"send_price":"22","state":2}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * all_pack_price : 3.98
         * allprice : 49.96
         * difference_price : 0.0
         * goods : [{"all_pack_price":"1.98","allnum":"2","allprice":"24.96","attr_desc":"口味:甜;规格:大;温度:热","attr_sel":["甜","大","热"],"goods_name":"一杯好水","mer_gid":"5","price":12.48,"send_price":0.99,"spec_id":1},{"all_pack_price":"2.00","allnum":"2","allprice":"25.00","attr_desc":"口味:淡;规格:小;温度:冷","attr_sel":["淡","小","冷"],"goods_name":"一壶好水","mer_gid":"6","price":12.50,"send_price":1,"spec_id":2}]
         * send_price : 22
         * state : 2
         */

        private double all_pack_price;
        /**
         * In the sample, 49.96 is the sum of the two items' allprice values, 24.96 plus 25.00, and
         * all_pack_price 3.98 is 1.98 plus 2.00; this class only stores these figures and never
         * recomputes them.
         */
        private double allprice;
        /**
         * Kept as a String, unlike the double totals above, so any arithmetic needs the caller to
         * parse it first.
         */
        private String difference_price;
        /**
         * Cart-level send_price is a String, while GoodsBean.send_price is a double.
         */
        private String send_price;
        /**
         * Primitive int, so a response without state reads as 0; the sample sends 2.
         */
        private int state;
        /**
         * One entry per line item, in the order the server lists them.
         */
        private List<GoodsBean> goods;

        public double getAll_pack_price() {
            return all_pack_price;
        }

        public double getAllprice() {
            return allprice;
        }

        public String getDifference_price() {
            return difference_price;
        }

        public String getSend_price() {
            return send_price;
        }

        public int getState() {
            return state;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setAll_pack_price(double all_pack_price) {
            this.all_pack_price = all_pack_price;
        }

        public void setAllprice(double allprice) {
            this.allprice = allprice;
        }

        public void setDifference_price(String difference_price) {
            this.difference_price = difference_price;
        }

        public void setSend_price(String send_price) {
            this.send_price = send_price;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class GoodsBean {
            /**
             * all_pack_price : 1.98
             * allnum : 2
             * allprice : 24.96
             * attr_desc : 口味:甜;规格:大;温度:热
             * attr_sel : ["甜","大","热"]
             * goods_name : 一杯好水
             * mer_gid : 5
             * price : 12.48
             * send_price : 0.99
             * spec_id : 1
             */

            private double all_pack_price;
            /**
             * Quantity as a primitive int; in the sample the item's allprice is price times
             * allnum, 12.48 × 2 = 24.96.
             */
            private int allnum;
            private double allprice;
            /**
             * Readable summary of the chosen options as name:value pairs joined by semicolons;
             * attr_sel lists the same values in the same order, as with 甜, 大, 热 in the sample.
             */
            private String attr_desc;
            private String goods_name;
            /**
             * Kept as a String id, unlike the int spec_id below.
             */
            private String mer_gid;
            private double price;
            /**
             * Item-level send_price; in the sample all_pack_price equals send_price times allnum,
             * 0.99 × 2 = 1.98 and 1 × 2 = 2.00.
             */
            private double send_price;
            private int spec_id;
            /**
             * Only the chosen option values, without their group names, which appear only in
             * attr_desc.
             */
            private List<String> attr_sel;

            public double getAll_pack_price() {
                return all_pack_price;
            }

            public int getAllnum() {
                return allnum;
            }

            public double getAllprice() {
                return allprice;
            }

            public String getAttr_desc() {
                return attr_desc;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getMer_gid() {
                return mer_gid;
            }

            public double getPrice() {
                return price;
            }

            public double getSend_price() {
                return send_price;
            }

            public int getSpec_id() {
                return spec_id;
            }

            public List<String> getAttr_sel() {
                return attr_sel;
            }

            public void setAll_pack_price(double all_pack_price) {
                this.all_pack_price = all_pack_price;
            }

            public void setAllnum(int allnum) {
                this.allnum = allnum;
            }

            public void setAllprice(double allprice) {
                this.allprice = allprice;
            }

            public void setAttr_desc(String attr_desc) {
                this.attr_desc = attr_desc;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setMer_gid(String mer_gid) {
                this.mer_gid = mer_gid;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setSend_price(double send_price) {
                this.send_price = send_price;
            }

            public void setSpec_id(int spec_id) {
                this.spec_id = spec_id;
            }

            public void setAttr_sel(List<String> attr_sel) {
                this.attr_sel = attr_sel;
            }
        }
    }
}
