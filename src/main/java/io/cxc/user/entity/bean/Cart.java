package io.cxc.user.entity.bean;

/**
 * A goods line put into the local takeout cart: product id, name, unit price and the count
 * already sold.
 */
public class Cart {

    private String productId;
    private String name;
    private double price;
    private int saleCount;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }
}
