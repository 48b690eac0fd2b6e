/*
 * Carries a takeout order: BaseRequestBean's members plus one DataBean. The DataBean holds the
 * merchant's id, name and phone, the money breakdown (order price, discount, packing, postage,
 * send money, actual amount paid), a send_time string, a list of AddressBean entries and a list of
 * GoodsBean items. Callers reach items through getData then getGoods, and addresses through
 * getData then getAddress, and each level may be null if not set. No amount is derived here, so
 * actually_money is whatever value was set, not a sum of the others.
 */
package io.cxc.user.entity.bean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

public class UserTakeoutOrderBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Every money field is a primitive double that defaults to 0.0. Binary doubles cannot hold
         * most decimal cents exactly, so adding 0.1 and 0.2 gives 0.30000000000000004 if callers
         * sum these.
         */
        private double actually_money;
        private double discount_money;
        private int mer_id;
        private String mer_name;
        private String mer_phone;
        private double order_price;
        private double packing;
        private double postage;
        private double send_money;
        private String send_time;
        /**
         * A List returned by getAddress as the stored reference, so callers choose which entry to
         * use and must handle an empty or null list.
         */
        private List<AddressBean> address;
        private List<GoodsBean> goods;

        public double getActually_money() {
            return actually_money;
        }

        public List<AddressBean> getAddress() {
            return address;
        }

        public double getDiscount_money() {
            return discount_money;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public int getMer_id() {
            return mer_id;
        }

        public String getMer_name() {
            return mer_name;
        }

        public String getMer_phone() {
            return mer_phone;
        }

        public double getOrder_price() {
            return order_price;
        }

        public double getPacking() {
            return packing;
        }

        public double getPostage() {
            return postage;
        }

        public double getSend_money() {
            return send_money;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setActually_money(double actually_money) {
            this.actually_money = actually_money;
        }

        public void setAddress(List<AddressBean> address) {
            this.address = address;
        }

        public void setDiscount_money(double discount_money) {
            this.discount_money = discount_money;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public void setMer_id(int mer_id) {
            this.mer_id = mer_id;
        }

        public void setMer_name(String mer_name) {
            this.mer_name = mer_name;
        }

        public void setMer_phone(String mer_phone) {
            this.mer_phone = mer_phone;
        }

        public void setOrder_price(double order_price) {
            this.order_price = order_price;
        }

        public void setPacking(double packing) {
            this.packing = packing;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public void setSend_money(double send_money) {
            this.send_money = send_money;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        /**
         * Delivery contact; id and sex are ints defaulting to 0, and no meaning for sex values is
         * defined in this class.
         */
        public static class AddressBean {

            /**
             * Text of this one entry, separate from DataBean's field of the same name, which holds
             * the whole list.
             */
            private String address;
            private String name;
            private String phone;
            private int id;
            private int sex;

            public String getAddress() {
                return address;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public int getSex() {
                return sex;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }
        }

        /**
         * Order line item, separate from MergetmershopInfoBean's GoodsBean; it has no id fields,
         * only name, image, attribute selection, count and price.
         */
        public static class GoodsBean {

            private String attr_sel;
            private String goods_name;
            /**
             * Defaults to 0 when unset.
             */
            private int num;
            private String goods_img;
            /**
             * Boxed Double, so a price may be null. A line total such as getPrice() * getNum()
             * unboxes it and throws NullPointerException in that case; otherwise a price of 12.5
             * with num 2 gives 25.0.
             */
            private Double price;

            public String getAttr_sel() {
                return attr_sel;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getNum() {
                return num;
            }

            public Double getPrice() {
                return price;
            }

            public void setAttr_sel(String attr_sel) {
                this.attr_sel = attr_sel;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPrice(Double price) {
                this.price = price;
            }
        }
    }
}
