/*
 * Collects one set of merchant details: person and license fields, three image fields, coordinates
 * and city. The single constructor takes 18 values in a fixed order and copies them into fields.
 * stand_card, sound_card and pos_card are not among its parameters, so they stay null until their
 * setters run. Every field has a plain getter and setter with no checks, and toString prints only
 * part of the state.
 */
package io.cxc.user.bean;

public class Step3Bean {

    /**
     * shop_name : 商户名称
     * shop_shortname : 商户简称
     * shop_address : 商户地址
     * stand_card : 是否为标准卡
     * set_cd : 结算周期
     * shop_type : 商户属性
     * business : 经营类目
     * license_no : 营业执照编号
     * license_expire_dt : 营业执照有效日期
     * mer_leader : 法人姓名
     * mer_idcard : 法人姓名身份证号
     * certif_id_expire_dt : 法人姓名身份证有效日期
     * corporation_idcard_z : 法人身份证正面
     * corporation_idcard_f : 法人身份证反面
     * handheld_img : 手持证件照
     * shop_lng : 商户经度
     * shop_lat : 商户纬度
     * shop_city : 商户城市
     */

    private String shop_name;
    /**
     * The list above gives no meaning for shop_realname, sound_card or pos_card.
     */
    private String shop_shortname;
    private String shop_realname;
    private String shop_address;
    private String stand_card;
    private String set_cd;
    private String shop_type;
    private String business;
    private String license_no;
    private String license_expire_dt;
    private String mer_leader;
    private String mer_idcard;
    private String certif_id_expire_dt;
    private String corporation_idcard_z;
    private String corporation_idcard_f;
    private String handheld_img;
    /**
     * These coordinates are doubles here, so an unset value reads 0.0. That is itself a valid
     * coordinate and cannot be told apart from a real 0.0.
     */
    private double shop_lng;
    private double shop_lat;
    private String shop_city;
    private String sound_card;
    private String pos_card;

    /**
     * Arguments are matched by position: 16 Strings and 2 doubles. Swapping two String arguments
     * compiles and silently stores values in the wrong fields; for example, passing license_no
     * where business is expected fills business with the license number. There is no no-arg
     * constructor, so every instance is built here.
     */
    public Step3Bean(String shop_name, String shop_shortname, String shop_realname, String shop_address,  String set_cd, String shop_type, String business, String license_no, String license_expire_dt, String mer_leader, String mer_idcard, String certif_id_expire_dt, String corporation_idcard_z, String corporation_idcard_f, String handheld_img, double shop_lng, double shop_lat, String shop_city) {
        this.shop_name = shop_name;
        this.shop_shortname = shop_shortname;
        this.shop_realname = shop_realname;
        this.shop_address = shop_address;
        this.stand_card = stand_card;
        this.set_cd = set_cd;
        this.shop_type = shop_type;
        this.business = business;
        this.license_no = license_no;
        this.license_expire_dt = license_expire_dt;
        this.mer_leader = mer_leader;
        this.mer_idcard = mer_idcard;
        this.certif_id_expire_dt = certif_id_expire_dt;
        this.corporation_idcard_z = corporation_idcard_z;
        this.corporation_idcard_f = corporation_idcard_f;
        this.handheld_img = handheld_img;
        this.shop_lng = shop_lng;
        this.shop_lat = shop_lat;
        this.shop_city = shop_city;
        this.sound_card = sound_card;
        this.pos_card = pos_card;
    }

    /**
     * sound_card and pos_card can only be filled through their setters, and toString does not
     * print them, so read them through the getters.
     */
    public String getSound_card() {
        return sound_card;
    }

    public void setSound_card(String sound_card) {
        this.sound_card = sound_card;
    }

    public String getPos_card() {
        return pos_card;
    }

    public void setPos_card(String pos_card) {
        this.pos_card = pos_card;
    }

    /**
     * shop_city, shop_lng and shop_lat are set by the constructor but left out of toString, so a
     * printed instance shows no location.
     */
    public String getShop_city() {
        return shop_city;
    }

    public void setShop_city(String shop_city) {
        this.shop_city = shop_city;
    }

    public double getShop_lng() {
        return shop_lng;
    }

    public void setShop_lng(double shop_lng) {
        this.shop_lng = shop_lng;
    }

    public double getShop_lat() {
        return shop_lat;
    }

    public void setShop_lat(double shop_lat) {
        this.shop_lat = shop_lat;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_shortname() {
        return shop_shortname;
    }

    public void setShop_shortname(String shop_shortname) {
        this.shop_shortname = shop_shortname;
    }

    public String getShop_realname() {
        return shop_realname;
    }

    public void setShop_realname(String shop_realname) {
        this.shop_realname = shop_realname;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getStand_card() {
        return stand_card;
    }

    /**
     * Only this setter fills stand_card after construction. Unlike sound_card and pos_card, it
     * does appear in toString.
     */
    public void setStand_card(String stand_card) {
        this.stand_card = stand_card;
    }

    public String getSet_cd() {
        return set_cd;
    }

    public void setSet_cd(String set_cd) {
        this.set_cd = set_cd;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getLicense_no() {
        return license_no;
    }

    public void setLicense_no(String license_no) {
        this.license_no = license_no;
    }

    public String getLicense_expire_dt() {
        return license_expire_dt;
    }

    public void setLicense_expire_dt(String license_expire_dt) {
        this.license_expire_dt = license_expire_dt;
    }

    public String getMer_leader() {
        return mer_leader;
    }

    public void setMer_leader(String mer_leader) {
        this.mer_leader = mer_leader;
    }

    public String getMer_idcard() {
        return mer_idcard;
    }

    /**
     * The identity fields are stored exactly as given, with no format or length check.
     */
    public void setMer_idcard(String mer_idcard) {
        this.mer_idcard = mer_idcard;
    }

    public String getCertif_id_expire_dt() {
        return certif_id_expire_dt;
    }

    public void setCertif_id_expire_dt(String certif_id_expire_dt) {
        this.certif_id_expire_dt = certif_id_expire_dt;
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
     * Prints 16 of the 21 fields; shop_lng, shop_lat, shop_city, sound_card and pos_card are left
     * out. Each printed value sits in single quotes, so a null shows as 'null'.
     */
    @Override
    public String toString() {
        return "Step3Bean{" +
                "shop_name='" + shop_name + '\'' +
                ", shop_shortname='" + shop_shortname + '\'' +
                ", shop_realname='" + shop_realname + '\'' +
                ", shop_address='" + shop_address + '\'' +
                ", stand_card='" + stand_card + '\'' +
                ", set_cd='" + set_cd + '\'' +
                ", shop_type='" + shop_type + '\'' +
                ", business='" + business + '\'' +
                ", license_no='" + license_no + '\'' +
                ", license_expire_dt='" + license_expire_dt + '\'' +
                ", mer_leader='" + mer_leader + '\'' +
                ", mer_idcard='" + mer_idcard + '\'' +
                ", certif_id_expire_dt='" + certif_id_expire_dt + '\'' +
                ", corporation_idcard_z='" + corporation_idcard_z + '\'' +
                ", corporation_idcard_f='" + corporation_idcard_f + '\'' +
                ", handheld_img='" + handheld_img + '\'' +
                '}';
    }
}
