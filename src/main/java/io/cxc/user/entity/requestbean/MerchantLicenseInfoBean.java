/*
 * Holds one merchant's license details as nine string fields, shared through a static instance
 * that getInstance creates on first use. Callers fill the shared object through setters, possibly
 * over several steps, and read it back later. clearData blanks every field and drops the static
 * reference, so the next getInstance call builds a new object. toString lists all nine fields in
 * declaration order.
 */
package io.cxc.user.entity.requestbean;

import java.io.Serializable;

/**
 * 商户营业执照
 */
public class MerchantLicenseInfoBean implements Serializable {
    /**
     * Public, static and not final, so any code can read or replace the shared instance directly
     * without going through getInstance; clearData sets it back to null.
     */
    public static MerchantLicenseInfoBean merchantBean;

    /**
     * Each field starts as null until a setter runs, but clearData leaves empty strings, so
     * readers may see either value for "no data".
     */
    private String merchantType;

    private String licenseType;

    private String licenseNo;

    private String licenseExpire;

    private String socialCreditCode;

    private String pictureLicense;

    private String pictureTaxRegistration;

    private String pictureOrganization;

    private String pictureOpenAccount;



    /**
     * Builds the instance only when the static reference is null and otherwise returns the same
     * object, so every caller between two clearData calls shares one set of fields.
     */
    public static MerchantLicenseInfoBean getInstance(){
        if (merchantBean == null){
            merchantBean = new MerchantLicenseInfoBean();
        }
        return merchantBean;
    }

    /**
     * The object the caller holds is blanked in place to empty strings, while the next getInstance
     * returns a different, new object whose fields are null. Code that kept the old reference
     * keeps the blanked copy and does not see later writes made through the new instance.
     */
    public void clearData(){
        merchantBean = null;
        merchantType = "";
        licenseType = "";
        licenseNo = "";
        licenseExpire = "";
        socialCreditCode = "";
        pictureLicense = "";
        pictureTaxRegistration = "";
        pictureOrganization = "";
        pictureOpenAccount = "";
    }

    public String getLicenseExpire() {
        return licenseExpire;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getPictureLicense() {
        return pictureLicense;
    }

    public String getPictureOpenAccount() {
        return pictureOpenAccount;
    }

    public String getPictureOrganization() {
        return pictureOrganization;
    }

    public String getPictureTaxRegistration() {
        return pictureTaxRegistration;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setLicenseExpire(String licenseExpire) {
        this.licenseExpire = licenseExpire;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setPictureLicense(String pictureLicense) {
        this.pictureLicense = pictureLicense;
    }

    public void setPictureOpenAccount(String pictureOpenAccount) {
        this.pictureOpenAccount = pictureOpenAccount;
    }

    public void setPictureOrganization(String pictureOrganization) {
        this.pictureOrganization = pictureOrganization;
    }

    public void setPictureTaxRegistration(String pictureTaxRegistration) {
        this.pictureTaxRegistration = pictureTaxRegistration;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    /**
     * Each value is wrapped in single quotes, and string concatenation turns a null field into the
     * text null, so an unset field prints as merchantType='null'.
     */
    @Override
    public String toString() {
        return "MerchantLicenseInfoBean{" +
                "merchantType='" + merchantType + '\'' +
                ", licenseType='" + licenseType + '\'' +
                ", licenseNo='" + licenseNo + '\'' +
                ", licenseExpire='" + licenseExpire + '\'' +
                ", socialCreditCode='" + socialCreditCode + '\'' +
                ", pictureLicense='" + pictureLicense + '\'' +
                ", pictureTaxRegistration='" + pictureTaxRegistration + '\'' +
                ", pictureOrganization='" + pictureOrganization + '\'' +
                ", pictureOpenAccount='" + pictureOpenAccount + '\'' +
                '}';
    }
}
