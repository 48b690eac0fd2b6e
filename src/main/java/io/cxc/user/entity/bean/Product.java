/*
 * Holds one product line in memory: ids, shop and merchant goods ids, name, price, sales count,
 * image, a selection id, a quantity and a state. It can be built empty and filled through setters,
 * or filled in one step by the thirteen-argument constructor. Because it implements Serializable
 * with no declared serialVersionUID, the JVM derives that id from the class shape, so adding or
 * removing fields makes earlier serialized instances unreadable.
 */
package io.cxc.user.entity.bean;

import java.io.Serializable;

public class Product implements Serializable {
    private int ID;
    private int productId;

    private String shopId;
    private String mer_gid;
    private String attr_sel;
    private String type;
    private String foodName;
    /**
     * Primitive double, so it is 0.0 rather than null after the empty constructor.
     */
    private double foodPrice;
    private int salesCount;
    private String imageUrl;

    private int seleteId;
    /**
     * 商品数量
     */
    private int count;
    private int state;

    /**
     * Public and mutable with a starting value of -1. Neither constructor nor any method here
     * changes it, so it stays -1 until something assigns it directly.
     */
    public int position = -1;

    /**
     * Leaves the int fields at 0, foodPrice at 0.0, the Strings at null and position at -1;
     * callers then fill fields through the setters.
     */
    public Product() {

    }

    public int getCount() {
        return count;
    }

    public String getFoodName() {
        return foodName;
    }

    public double getFoodPrice() {
        return foodPrice;
    }

    public int getID() {
        return ID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMer_gid() {
        return mer_gid;
    }

    public int getProductId() {
        return productId;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public int getSeleteId() {
        return seleteId;
    }

    public String getShopId() {
        return shopId;
    }

    public int getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setFoodPrice(double foodPrice) {
        this.foodPrice = foodPrice;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMer_gid(String mer_gid) {
        this.mer_gid = mer_gid;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public void setSeleteId(int seleteId) {
        this.seleteId = seleteId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Copies each of the thirteen arguments into its field in declaration order. position is not a
     * parameter, so it keeps -1.
     */
    public Product(int ID, int productId, String shopId, String mer_gid, String attr_sel, String type, String foodName, double foodPrice, int salesCount, String imageUrl, int seleteId, int count, int state) {
        this.ID = ID;
        this.productId = productId;
        this.shopId = shopId;
        this.mer_gid = mer_gid;
        this.attr_sel = attr_sel;
        this.type = type;
        this.foodName = foodName;
        this.foodPrice = foodPrice;
        this.salesCount = salesCount;
        this.imageUrl = imageUrl;
        this.seleteId = seleteId;
        this.count = count;
        this.state = state;
    }
}
