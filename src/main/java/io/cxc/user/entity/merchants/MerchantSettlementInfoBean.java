/*
 * Carries a merchant's settlement account details as plain strings: settlement type, cardholder
 * name, card number and phone, bank names and area, ID-card number, expiry and the two ID-card
 * picture values. Gson fills and writes the fields through their @SerializedName keys, so a server
 * exchange uses the JSON key, not the Java field name. Getters and setters only read and replace
 * single fields, and no field is checked or converted. Implementing Serializable lets a filled
 * instance be passed whole between components.
 */
package io.cxc.user.entity.merchants;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument one exists and every field starts as
 * null until Gson or a setter assigns it. A JSON key missing from the payload also leaves its
 * field null.
 */
public class MerchantSettlementInfoBean implements Serializable {
    @SerializedName("settlement_type")
    String settlement_type;
    /**
     * Here the key and the field differ: JSON settlement_type_name is stored in settlement_type_n.
     * The same pattern maps account_head_bank_name to account_head_bank_n, account_bank_area_name
     * to zhs and account_bank_province_name to zhsf.
     */
    @SerializedName("settlement_type_name")
    String settlement_type_n;
    //真实姓名
    @SerializedName("account_card_name")
    String account_card_name;
    //银行卡卡号
    @SerializedName("account_card_num")
    String account_card_num;
    //银行预留手机号
    @SerializedName("account_card_phone")
    String account_card_phone;
    //开户行
    @SerializedName("account_head_bank")
    String account_head_bank;
    //开户行名称
    @SerializedName("account_head_bank_name")
    String account_head_bank_n;
    //银行卡开户行
    @SerializedName("account_bank_name")
    String account_bank_name;
    //开户行地区名称
    @SerializedName("account_bank_area_name")
    String zhs;
    //开户行省份名称
    @SerializedName("account_bank_province_name")
    String zhsf;
    //开户行代码
    @SerializedName("account_bank_area")
    String account_bank_area;
    //身份证号
    @SerializedName("account_idcard_num")
    String account_idcard_num;
    //证件过期时间
    @SerializedName("account_idcard_expire")
    String account_idcard_expire;
    //证件照片
    @SerializedName("picture_idcard_a")
    String picture_idcard_a;
    //证件照片反面
    @SerializedName("picture_idcard_b")
    String picture_idcard_b;

    public String getAccount_bank_area() {
        return account_bank_area;
    }

    public String getAccount_bank_name() {
        return account_bank_name;
    }

    public String getAccount_card_name() {
        return account_card_name;
    }

    public String getAccount_card_num() {
        return account_card_num;
    }

    public String getAccount_card_phone() {
        return account_card_phone;
    }

    public String getAccount_head_bank() {
        return account_head_bank;
    }

    /**
     * Returns the value read from the JSON key account_head_bank_name, not from a key named after
     * this getter.
     */
    public String getAccount_head_bank_n() {
        return account_head_bank_n;
    }

    public String getAccount_idcard_expire() {
        return account_idcard_expire;
    }

    public String getAccount_idcard_num() {
        return account_idcard_num;
    }

    public String getPicture_idcard_a() {
        return picture_idcard_a;
    }

    public String getPicture_idcard_b() {
        return picture_idcard_b;
    }

    public String getSettlement_type() {
        return settlement_type;
    }

    public String getSettlement_type_n() {
        return settlement_type_n;
    }

    /**
     * Returns the value Gson read from account_bank_area_name; accessor names follow the field
     * name zhs, not the JSON key.
     */
    public String getZhs() {
        return zhs;
    }

    /**
     * Returns the value read from account_bank_province_name.
     */
    public String getZhsf() {
        return zhsf;
    }

    public void setAccount_bank_area(String account_bank_area) {
        this.account_bank_area = account_bank_area;
    }

    public void setAccount_bank_name(String account_bank_name) {
        this.account_bank_name = account_bank_name;
    }

    public void setAccount_card_name(String account_card_name) {
        this.account_card_name = account_card_name;
    }

    public void setAccount_card_num(String account_card_num) {
        this.account_card_num = account_card_num;
    }

    public void setAccount_card_phone(String account_card_phone) {
        this.account_card_phone = account_card_phone;
    }

    public void setAccount_head_bank(String account_head_bank) {
        this.account_head_bank = account_head_bank;
    }

    public void setAccount_head_bank_n(String account_head_bank_n) {
        this.account_head_bank_n = account_head_bank_n;
    }

    public void setAccount_idcard_expire(String account_idcard_expire) {
        this.account_idcard_expire = account_idcard_expire;
    }

    public void setAccount_idcard_num(String account_idcard_num) {
        this.account_idcard_num = account_idcard_num;
    }

    public void setPicture_idcard_a(String picture_idcard_a) {
        this.picture_idcard_a = picture_idcard_a;
    }

    public void setPicture_idcard_b(String picture_idcard_b) {
        this.picture_idcard_b = picture_idcard_b;
    }

    public void setSettlement_type(String settlement_type) {
        this.settlement_type = settlement_type;
    }

    public void setSettlement_type_n(String settlement_type_n) {
        this.settlement_type_n = settlement_type_n;
    }

    /**
     * A value set here is written out by Gson under account_bank_area_name.
     */
    public void setZhs(String zhs) {
        this.zhs = zhs;
    }

    public void setZhsf(String zhsf) {
        this.zhsf = zhsf;
    }

    @Override
    public String toString() {
        // Prints the settlement type, card, bank, ID-card, picture and area-code fields, with null
        // shown as null. Its output does not include settlement_type_n, account_head_bank_n, zhs
        // or zhsf.
        return "MerchantSettlementInfoBean{" +
                "settlement_type='" + settlement_type + '\'' +
                ", account_card_name='" + account_card_name + '\'' +
                ", account_card_num='" + account_card_num + '\'' +
                ", account_card_phone='" + account_card_phone + '\'' +
                ", account_head_bank='" + account_head_bank + '\'' +
                ", account_bank_name='" + account_bank_name + '\'' +
                ", account_idcard_num='" + account_idcard_num + '\'' +
                ", account_idcard_expire='" + account_idcard_expire + '\'' +
                ", picture_idcard_a='" + picture_idcard_a + '\'' +
                ", picture_idcard_b='" + picture_idcard_b + '\'' +
                ", account_bank_area='" + account_bank_area + '\'' +
                '}';
    }
}
