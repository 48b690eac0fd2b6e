/*
 * Groups the values for adding a red item: address, image and introduction strings, a latitude and
 * longitude pair, a money amount held as a String, an int count and an int type code. It has only
 * plain accessors and does no validation.
 */
package io.cxc.user.entity.requestbean;

public class UserPubRedAddSendBean {
    private String red_address;

    private String red_img;

    private String red_introduce;

    /**
     * Latitude and longitude default to 0.0 when unset, which is itself a valid coordinate, so an
     * unset position cannot be told apart by its value.
     */
    private double red_lat;

    private double red_lng;

    /**
     * The amount is a String while the count is an int, so any arithmetic on the amount requires
     * the caller to parse it first.
     */
    private String red_money;

    private int red_num;

    private int red_type;

    public String getRed_address() {
        return red_address;
    }

    public String getRed_img() {
        return red_img;
    }

    public String getRed_introduce() {
        return red_introduce;
    }

    public double getRed_lat() {
        return red_lat;
    }

    public double getRed_lng() {
        return red_lng;
    }

    public String getRed_money() {
        return red_money;
    }

    public int getRed_num() {
        return red_num;
    }

    public int getRed_type() {
        return red_type;
    }

    public void setRed_address(String red_address) {
        this.red_address = red_address;
    }

    public void setRed_img(String red_img) {
        this.red_img = red_img;
    }

    public void setRed_introduce(String red_introduce) {
        this.red_introduce = red_introduce;
    }

    public void setRed_lat(double red_lat) {
        this.red_lat = red_lat;
    }

    public void setRed_lng(double red_lng) {
        this.red_lng = red_lng;
    }

    public void setRed_money(String red_money) {
        this.red_money = red_money;
    }

    public void setRed_num(int red_num) {
        this.red_num = red_num;
    }

    public void setRed_type(int red_type) {
        this.red_type = red_type;
    }
}
