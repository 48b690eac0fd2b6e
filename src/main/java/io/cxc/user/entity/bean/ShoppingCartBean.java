/*
 * Holds one shop's part of the cart screen: money totals copied in through setters, the list of
 * Goods lines, and selection and editing flags at both shop and line level. The shop-level and
 * line-level flags are stored independently. Nothing here keeps isGroupSelected in step with its
 * lines' isChildSelected, or recomputes totals when goods change, so code that flips a flag or
 * edits a line must update the rest itself. All fields start at Java defaults: 0, null and false.
 */
package io.cxc.user.entity.bean;

import java.util.List;

/**
 * The cart screen's model of one shop: its totals, its goods and the selection and editing
 * state of the list. Built from ShopCartBean.
 */
public class ShoppingCartBean {

    private int merID;
    private String merchantName;
    /**
     * Money values are doubles stored as given, so sums can show binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004. Format them with two decimals before showing.
     */
    private double actually_money;
    private double all_money;
    private double offer_money;
    private double pack_price;
    private double send_money;
    private double send_price;
    /**
     * Null until setGoods is called. The list is kept by reference, so later changes to the
     * caller's list show here.
     */
    private List<Goods> goods;
    /**
     * Shop-level check state, set through setIsGroupSelected; changing it does not touch the
     * lines' own flags.
     */
    private boolean isGroupSelected;
    /**
     * Edit mode of the whole shop group, separate from each line's own isEditing.
     */
    private boolean isEditing;

    public int getMerID() {
        return merID;
    }

    public void setMerID(int merID) {
        this.merID = merID;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public double getActually_money() {
        return actually_money;
    }

    public void setActually_money(double actually_money) {
        this.actually_money = actually_money;
    }

    public double getAll_money() {
        return all_money;
    }

    public void setAll_money(double all_money) {
        this.all_money = all_money;
    }

    public double getOffer_money() {
        return offer_money;
    }

    public void setOffer_money(double offer_money) {
        this.offer_money = offer_money;
    }

    public double getPack_price() {
        return pack_price;
    }

    public void setPack_price(double pack_price) {
        this.pack_price = pack_price;
    }

    public double getSend_money() {
        return send_money;
    }

    public void setSend_money(double send_money) {
        this.send_money = send_money;
    }

    public double getSend_price() {
        return send_price;
    }

    public void setSend_price(double send_price) {
        this.send_price = send_price;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public boolean isGroupSelected() {
        return isGroupSelected;
    }

    public void setIsGroupSelected(boolean isGroupSelected) {
        this.isGroupSelected = isGroupSelected;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setIsEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }

    /**
     * One goods line of the shop, with its cart line id and its selection and editing state.
     */
    public static class Goods {

        /**
         * Goods id as a string, while cart_id below is the int id of the cart line itself.
         */
        private String goodsID;
        private String goodsLogo;
        private String goodsName;
        /**
         * Quantity in the cart. No bounds are enforced, so callers decide whether 0 or a negative
         * count is allowed.
         */
        private int number;
        private String pdtDesc;
        /**
         * Boxed Double, so it can be null; unboxing a null price in arithmetic throws
         * NullPointerException.
         */
        private Double price;
        /** Original price; shown beside the price, never filled from the cart answer. */
        private String mkPrice;
        /**
         * Stays 0 until setCart_id is called.
         */
        private int cart_id;
        /**
         * Per-line check state; changing it does not update the owning shop's isGroupSelected.
         */
        private boolean isChildSelected;
        /**
         * Per-line edit flag, independent of the shop's isEditing.
         */
        private boolean isEditing;

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public String getGoodsLogo() {
            return goodsLogo;
        }

        public void setGoodsLogo(String goodsLogo) {
            this.goodsLogo = goodsLogo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getPdtDesc() {
            return pdtDesc;
        }

        public void setPdtDesc(String pdtDesc) {
            this.pdtDesc = pdtDesc;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public String getMkPrice() {
            return mkPrice;
        }

        public int getCart_id() {
            return cart_id;
        }

        public void setCart_id(int cart_id) {
            this.cart_id = cart_id;
        }

        public boolean isChildSelected() {
            return isChildSelected;
        }

        public void setIsChildSelected(boolean isChildSelected) {
            this.isChildSelected = isChildSelected;
        }

        public boolean isEditing() {
            return isEditing;
        }

        public void setIsEditing(boolean isEditing) {
            this.isEditing = isEditing;
        }
    }
}
