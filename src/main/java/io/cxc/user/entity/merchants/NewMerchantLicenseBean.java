/*
 * Holds a merchant's license data as five plain strings: type code and type name, expiry, license
 * picture and unified social credit code. Accessors only read and replace fields, with no checking
 * or conversion, and Serializable lets an instance be passed whole.
 */
package io.cxc.user.entity.merchants;

import java.io.Serializable;

public class NewMerchantLicenseBean implements  Serializable{
    //证件类型
    String merchant_type;
    /**
     * Stored separately from merchant_type; setting one never updates the other, so callers must
     * keep the pair consistent.
     */
    String merchant_type_name;

    /**
     * The expiry is kept as a raw string; no date format is parsed or enforced here.
     */
    String license_expire;
    //证件照片
    String picture_license;
    //统一社会信用码
    String social_credit_code;

    public String getLicense_expire() {
        return license_expire;
    }

    public String getMerchant_type() {
        return merchant_type;
    }

    public String getMerchant_type_name() {
        return merchant_type_name;
    }

    public String getPicture_license() {
        return picture_license;
    }

    public String getSocial_credit_code() {
        return social_credit_code;
    }

    public void setLicense_expire(String license_expire) {
        this.license_expire = license_expire;
    }

    public void setMerchant_type(String merchant_type) {
        this.merchant_type = merchant_type;
    }

    public void setMerchant_type_name(String merchant_type_name) {
        this.merchant_type_name = merchant_type_name;
    }

    public void setPicture_license(String picture_license) {
        this.picture_license = picture_license;
    }

    public void setSocial_credit_code(String social_credit_code) {
        this.social_credit_code = social_credit_code;
    }
}
