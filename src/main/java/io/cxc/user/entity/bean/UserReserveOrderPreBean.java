/*
 * Carries the details shown before a reservation order: BaseRequestBean's members plus one
 * DataBean with the merchant's id, name, logo, address and phone, an order_num count, an
 * order_time string and the user's phone. Each value is only stored and returned, with no parsing
 * or validation.
 */
package io.cxc.user.entity.bean;

import io.cxc.user.entity.BaseRequestBean;

public class UserReserveOrderPreBean extends BaseRequestBean {

  private DataBean data;

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public static class DataBean {

    private String mer_address;
    /**
     * Primitive int, like order_num, so a missing value reads as 0 rather than null.
     */
    private int mer_id;
    private String mer_logo;
    private String mer_name;
    /**
     * Phone numbers, including user_phone, are held as Strings, which keeps leading zeros and
     * symbols that an int would lose.
     */
    private String mer_phone;
    private int order_num;
    /**
     * A plain String; its date format is whatever the setter was given.
     */
    private String order_time;
    private String user_phone;

    public String getMer_address() {
      return mer_address;
    }

    public int getMer_id() {
      return mer_id;
    }

    public String getMer_logo() {
      return mer_logo;
    }

    public String getMer_name() {
      return mer_name;
    }

    public String getMer_phone() {
      return mer_phone;
    }

    public int getOrder_num() {
      return order_num;
    }

    public String getOrder_time() {
      return order_time;
    }

    public String getUser_phone() {
      return user_phone;
    }

    public void setMer_address(String mer_address) {
      this.mer_address = mer_address;
    }

    public void setMer_id(int mer_id) {
      this.mer_id = mer_id;
    }

    public void setMer_logo(String mer_logo) {
      this.mer_logo = mer_logo;
    }

    public void setMer_name(String mer_name) {
      this.mer_name = mer_name;
    }

    public void setMer_phone(String mer_phone) {
      this.mer_phone = mer_phone;
    }

    public void setOrder_num(int order_num) {
      this.order_num = order_num;
    }

    public void setOrder_time(String order_time) {
      this.order_time = order_time;
    }

    public void setUser_phone(String user_phone) {
      this.user_phone = user_phone;
    }
  }
}
