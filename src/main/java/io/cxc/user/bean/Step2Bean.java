/*
 * Groups one license type with image fields. Each of the three constructors sets a different
 * subset of fields and leaves the rest null. Every field also has a setter, and toString prints
 * all five.
 */
package io.cxc.user.bean;

public class Step2Bean {
    private String license_type;
    private String shop_business_img;
    private String corporation_idcard_z;
    private String corporation_idcard_f;
    private String handheld_img;

    /**
     * Sets all five fields. Arguments are matched by position and all are Strings, so swapping two
     * of them still compiles.
     */
    public Step2Bean(String license_type, String shop_business_img, String corporation_idcard_z, String corporation_idcard_f, String handheld_img) {
        this.license_type = license_type;
        this.shop_business_img = shop_business_img;
        this.corporation_idcard_z = corporation_idcard_z;
        this.corporation_idcard_f = corporation_idcard_f;
        this.handheld_img = handheld_img;
    }

    /**
     * Leaves corporation_idcard_z, corporation_idcard_f and handheld_img null. Example: new
     * Step2Bean("a", "b") prints 'null' for those three in toString.
     */
    public Step2Bean(String license_type, String shop_business_img) {
        this.license_type = license_type;
        this.shop_business_img = shop_business_img;
    }

    /**
     * Leaves shop_business_img null. This overload and the two-argument one differ only in
     * argument count, so the number of Strings passed decides which fields get set.
     */
    public Step2Bean(String license_type, String corporation_idcard_z, String corporation_idcard_f, String handheld_img) {
        this.license_type = license_type;
        this.corporation_idcard_z = corporation_idcard_z;
        this.corporation_idcard_f = corporation_idcard_f;
        this.handheld_img = handheld_img;
    }

    public String getLicense_type() {
        return license_type;
    }

    public void setLicense_type(String license_type) {
        this.license_type = license_type;
    }

    public String getShop_business_img() {
        return shop_business_img;
    }

    public void setShop_business_img(String shop_business_img) {
        this.shop_business_img = shop_business_img;
    }

    public String getCorporation_idcard_z() {
        return corporation_idcard_z;
    }

    public void setCorporation_idcard_z(String corporation_idcard_z) {
        this.corporation_idcard_z = corporation_idcard_z;
    }

    public String getCorporation_idcard_f() {
        return corporation_idcard_f;
    }

    public void setCorporation_idcard_f(String corporation_idcard_f) {
        this.corporation_idcard_f = corporation_idcard_f;
    }

    public String getHandheld_img() {
        return handheld_img;
    }

    public void setHandheld_img(String handheld_img) {
        this.handheld_img = handheld_img;
    }

    /**
     * Null fields print as the text 'null' inside quotes, so the output cannot tell a null field
     * from the string "null".
     */
    @Override
    public String toString() {
        return "Step2Bean{" +
                "license_type='" + license_type + '\'' +
                ", shop_business_img='" + shop_business_img + '\'' +
                ", corporation_idcard_z='" + corporation_idcard_z + '\'' +
                ", corporation_idcard_f='" + corporation_idcard_f + '\'' +
                ", handheld_img='" + handheld_img + '\'' +
                '}';
    }
}
