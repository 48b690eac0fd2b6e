/*
 * Holds a merchant's shop page as a three-level tree. The outer bean adds one DataBean payload to
 * what BaseRequestBean carries. DataBean keeps the merchant's name, logo, environment image,
 * introduction and comment count, plus a list of AllgoodsBean groups. Each group has a classify id
 * and name and its own list of GoodsBean items. Fields are only stored and returned by their
 * accessors, with no checks, and lists are kept by reference as given. Callers read goods by
 * walking getData, then getAllgoods, then getGoods, and any level may be null if it was never set.
 */
package io.cxc.user.entity.bean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

public class MergetmershopInfoBean extends BaseRequestBean {

    /**
     * Null until setData is called, and getData returns it unchanged, so callers must check it
     * before walking down to the goods.
     */
    private DataBean data;



    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Merchant-level payload; cmt_num defaults to 0 and the String and List fields default to null
     * when not set.
     */
    public static class DataBean {
        /**
         * One entry per classify group. The list object passed to setAllgoods is stored as is, so
         * later changes to that list show through getAllgoods.
         */
        private List<AllgoodsBean> allgoods;
        private int cmt_num;
        private String mer_environ_img;
        private String mer_introduce;
        private String mer_logo;
        private String mer_name;

        public List<AllgoodsBean> getAllgoods() {
            return allgoods;
        }

        public int getCmt_num() {
            return cmt_num;
        }

        public String getMer_environ_img() {
            return mer_environ_img;
        }

        public String getMer_introduce() {
            return mer_introduce;
        }

        public String getMer_logo() {
            return mer_logo;
        }

        public String getMer_name() {
            return mer_name;
        }

        public void setAllgoods(List<AllgoodsBean> allgoods) {
            this.allgoods = allgoods;
        }

        public void setCmt_num(int cmt_num) {
            this.cmt_num = cmt_num;
        }

        public void setMer_environ_img(String mer_environ_img) {
            this.mer_environ_img = mer_environ_img;
        }

        public void setMer_introduce(String mer_introduce) {
            this.mer_introduce = mer_introduce;
        }

        public void setMer_logo(String mer_logo) {
            this.mer_logo = mer_logo;
        }

        public void setMer_name(String mer_name) {
            this.mer_name = mer_name;
        }

        /**
         * Groups goods under one classify_id. Each GoodsBean also carries its own classify_id, and
         * nothing in this class keeps the two equal.
         */
        public static class AllgoodsBean {
            private int classify_id;
            private String classify_name;
            private List<GoodsBean> goods;

            public int getClassify_id() {
                return classify_id;
            }

            public String getClassify_name() {
                return classify_name;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setClassify_id(int classify_id) {
                this.classify_id = classify_id;
            }

            public void setClassify_name(String classify_name) {
                this.classify_name = classify_name;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            @Override
            public String toString() {
                // The goods list prints through each GoodsBean's own toString, so output nests.
                // For example, with classify_id 3, classify_name Drinks and an empty list it gives
                // AllgoodsBean{classify_id=3, classify_name='Drinks', goods=[]}, and a null list
                // prints goods=null.
                return "AllgoodsBean{" +
                        "classify_id=" + classify_id +
                        ", classify_name='" + classify_name + '\'' +
                        ", goods=" + goods +
                        '}';
            }

            /**
             * One product inside a group, with integer ids and counts, String image, name and
             * merchant goods id, and a price.
             */
            public static class GoodsBean {

                private int classify_id;
                private int good_id;
                private String goods_img;
                private String goods_name;
                private int is_up;
                private String mer_gid;
                /**
                 * Boxed Double, so unlike the int fields it can be null. Unboxing a null from
                 * getPrice into a double throws NullPointerException.
                 */
                private Double price;
                private int sales;
                private int state;
                private int surplus_num;

                public int getClassify_id() {
                    return classify_id;
                }

                public int getGood_id() {
                    return good_id;
                }

                public String getGoods_img() {
                    return goods_img;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public int getIs_up() {
                    return is_up;
                }

                public String getMer_gid() {
                    return mer_gid;
                }

                public Double getPrice() {
                    return price;
                }

                public int getSales() {
                    return sales;
                }

                public int getState() {
                    return state;
                }

                public int getSurplus_num() {
                    return surplus_num;
                }

                public void setClassify_id(int classify_id) {
                    this.classify_id = classify_id;
                }

                public void setGood_id(int good_id) {
                    this.good_id = good_id;
                }

                public void setGoods_img(String goods_img) {
                    this.goods_img = goods_img;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public void setIs_up(int is_up) {
                    this.is_up = is_up;
                }

                public void setMer_gid(String mer_gid) {
                    this.mer_gid = mer_gid;
                }

                public void setPrice(Double price) {
                    this.price = price;
                }

                public void setSales(int sales) {
                    this.sales = sales;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public void setSurplus_num(int surplus_num) {
                    this.surplus_num = surplus_num;
                }

                @Override
                public String toString() {
                    // Fields print in a different order from their declaration, starting with
                    // mer_gid. String fields are wrapped in single quotes even when null, so a
                    // bean with only good_id 7 set prints mer_gid='null', price=null, good_id=7
                    // and 0 for the other ints.
                    return "GoodsBean{" +
                            "mer_gid='" + mer_gid + '\'' +
                            ", goods_name='" + goods_name + '\'' +
                            ", goods_img='" + goods_img + '\'' +
                            ", price=" + price +
                            ", classify_id=" + classify_id +
                            ", seles=" + sales +
                            ", surplus_num=" + surplus_num +
                            ", is_up=" + is_up +
                            ", good_id=" + good_id +
                            ", state=" + state +
                            '}';
                }
            }
        }
    }
}
