/*
 * Holds a response with a merchant's details, grouped under data into account, base, license and
 * protocol sections plus a hint string. DataBean types those four sections as
 * MerchantSettlementInfoBean, BaseinfoBean, NewMerchantLicenseBean and StoreFactorageBean. The
 * nested ProtocolinfoBean, AccountinfoBean, LicenseinfoBean and BaseinfoBean each follow one JSON
 * object, with field names spelled like the snake_case keys in their sample comments. Every value
 * in these nested classes is kept as a String, including codes, type flags and dates, so callers
 * parse whatever they need.
 */
package io.cxc.user.entity.merchants;

import io.cxc.user.entity.BaseRequestBean;

public class EnterShopInfosBean extends BaseRequestBean {

    /**
     * Only field the outer class adds to BaseRequestBean; everything merchant-specific sits inside
     * it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the five sections of data; each getter hands back the stored object itself, with no
     * copying and no default when a section is absent.
     */
    public static class DataBean {
        /**
         * MerchantSettlementInfoBean is neither imported nor nested here, so it resolves to a
         * class in this same package; the field name matches the key accountinfo.
         */
        private MerchantSettlementInfoBean accountinfo;
        /**
         * BaseinfoBean here is the nested class below, so the base section's keys are the ones
         * listed in its sample comment.
         */
        private BaseinfoBean baseinfo;
        /**
         * Plain text rather than an object; it is the only part of data that is not a nested
         * structure.
         */
        private String hintinfo;
        /**
         * Because there is no import, NewMerchantLicenseBean resolves to a class in this same
         * package; the field name matches the key licenseinfo.
         */
        private NewMerchantLicenseBean licenseinfo;
        /**
         * StoreFactorageBean also resolves to this package, since it is neither imported nor
         * nested here; the field name matches the key protocolinfo.
         */
        private StoreFactorageBean protocolinfo;

        public MerchantSettlementInfoBean getAccountinfo() {
            return accountinfo;
        }

        public BaseinfoBean getBaseinfo() {
            return baseinfo;
        }

        public String getHintinfo() {
            return hintinfo;
        }

        public NewMerchantLicenseBean getLicenseinfo() {
            return licenseinfo;
        }

        public StoreFactorageBean getProtocolinfo() {
            return protocolinfo;
        }

        public void setAccountinfo(MerchantSettlementInfoBean accountinfo) {
            this.accountinfo = accountinfo;
        }

        public void setBaseinfo(BaseinfoBean baseinfo) {
            this.baseinfo = baseinfo;
        }

        public void setHintinfo(String hintinfo) {
            this.hintinfo = hintinfo;
        }

        public void setLicenseinfo(NewMerchantLicenseBean licenseinfo) {
            this.licenseinfo = licenseinfo;
        }

        public void setProtocolinfo(StoreFactorageBean protocolinfo) {
            this.protocolinfo = protocolinfo;
        }

        /**
         * Follows one protocol object of five strings: a rate code with its display name, the
         * protocol value, and start and end times. The sample pairs rate_code 0 with a display
         * name and sends no value for the protocol or either time.
         */
        public static class ProtocolinfoBean {
            /**
             * endtime :
             * protocal :
             * rate_code : 0
             * rate_code_name : 标准套餐
             * starttime :
             */

            private String endtime;
            /**
             * Spelled protocal, as in the sample key; changing the spelling would stop the field
             * from matching that key under name-based mapping.
             */
            private String protocal;
            /**
             * Kept as a String, so a code such as 0 arrives as text and must be parsed before any
             * numeric comparison.
             */
            private String rate_code;
            private String rate_code_name;
            /**
             * starttime and endtime are free strings; this class neither checks nor parses their
             * format.
             */
            private String starttime;

            /**
             * Returns the stored text unchanged; start and end are never compared here.
             */
            public String getEndtime() {
                return endtime;
            }

            public String getProtocal() {
                return protocal;
            }

            public String getRate_code() {
                return rate_code;
            }

            public String getRate_code_name() {
                return rate_code_name;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public void setProtocal(String protocal) {
                this.protocal = protocal;
            }

            public void setRate_code(String rate_code) {
                this.rate_code = rate_code;
            }

            public void setRate_code_name(String rate_code_name) {
                this.rate_code_name = rate_code_name;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }
        }

        /**
         * Follows a settlement account object: bank location as province and area code-and-name
         * pairs, branch name, head bank code and name, card holder name, number and phone, ID
         * number and expiry, two ID picture fields, and a settlement type with its name. Every
         * value is a String and none is validated in this class.
         */
        public static class AccountinfoBean {
            /**
             * account_bank_area :
             * account_bank_area_name :
             * account_bank_name :
             * account_bank_province_code :
             * account_bank_province_name :
             * account_card_name :
             * account_card_num :
             * account_card_phone :
             * account_head_bank : 357
             * account_head_bank_name : 招行
             * account_idcard_expire :
             * account_idcard_num :
             * picture_idcard_a :
             * picture_idcard_b :
             * settlement_type : 1
             * settlement_type_name : 对私结算
             */

            private String account_bank_area;
            /**
             * Display name matching account_bank_area above; code and name are set separately, so
             * nothing here keeps them consistent.
             */
            private String account_bank_area_name;
            private String account_bank_name;
            /**
             * Province code, paired with account_bank_province_name below in the same
             * code-then-name pattern.
             */
            private String account_bank_province_code;
            private String account_bank_province_name;
            private String account_card_name;
            /**
             * Card number as a String, which keeps any leading zeros and the full length intact.
             */
            private String account_card_num;
            private String account_card_phone;
            /**
             * The sample sends a numeric-looking head bank code as a string, and
             * account_head_bank_name carries its display name.
             */
            private String account_head_bank;
            private String account_head_bank_name;
            /**
             * Expiry kept as raw text; this class does no date parsing.
             */
            private String account_idcard_expire;
            private String account_idcard_num;
            /**
             * picture_idcard_a and picture_idcard_b hold one string each for the two ID card
             * pictures, in whatever form the server sends.
             */
            private String picture_idcard_a;
            private String picture_idcard_b;
            /**
             * The sample sends 1 here with a display name in settlement_type_name; both stay
             * strings, so compare against "1", not the int 1.
             */
            private String settlement_type;
            private String settlement_type_name;

            public String getAccount_bank_area() {
                return account_bank_area;
            }

            public String getAccount_bank_area_name() {
                return account_bank_area_name;
            }

            public String getAccount_bank_name() {
                return account_bank_name;
            }

            public String getAccount_bank_province_code() {
                return account_bank_province_code;
            }

            public String getAccount_bank_province_name() {
                return account_bank_province_name;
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

            public String getAccount_head_bank_name() {
                return account_head_bank_name;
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

            public String getSettlement_type_name() {
                return settlement_type_name;
            }

            public void setAccount_bank_area(String account_bank_area) {
                this.account_bank_area = account_bank_area;
            }

            public void setAccount_bank_area_name(String account_bank_area_name) {
                this.account_bank_area_name = account_bank_area_name;
            }

            public void setAccount_bank_name(String account_bank_name) {
                this.account_bank_name = account_bank_name;
            }

            public void setAccount_bank_province_code(String account_bank_province_code) {
                this.account_bank_province_code = account_bank_province_code;
            }

            public void setAccount_bank_province_name(String account_bank_province_name) {
                this.account_bank_province_name = account_bank_province_name;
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

            public void setAccount_head_bank_name(String account_head_bank_name) {
                this.account_head_bank_name = account_head_bank_name;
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

            public void setSettlement_type_name(String settlement_type_name) {
                this.settlement_type_name = settlement_type_name;
            }
        }

        /**
         * Follows a license object: expiry, merchant type code and name, a license picture and a
         * social credit code, all as strings.
         */
        public static class LicenseinfoBean {
            /**
             * license_expire : 20290102
             * merchant_type : 0
             * merchant_type_name : 个体工商户/小微(个人)
             * picture_license :
             * social_credit_code :
             */

            private String license_expire;
            /**
             * The sample pairs type code 0 with a display name in merchant_type_name; as a String,
             * it must be compared as "0".
             */
            private String merchant_type;
            private String merchant_type_name;
            /**
             * A single picture value, unlike the two ID pictures in AccountinfoBean.
             */
            private String picture_license;
            private String social_credit_code;

            /**
             * Returns the raw expiry text, eight digits in the sample, with no date conversion.
             */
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

        /**
         * Follows the base merchant object: region as province, city and county code-and-name
         * pairs plus a joined address, four contact fields, category levels one and two as codes
         * and names plus a level-three name and mcc_code, merchant and short names, register_names
         * and two shop image values.
         */
        public static class BaseinfoBean {
            /**
             * address : 北京市-北京市-东城区
             * city_code : 110100
             * city_name : 北京市
             * contact_email :
             * contact_name :
             * contact_phone :
             * contact_service :
             * county_code : 110101
             * county_name : 东城区
             * mcc_code :
             * mcc_one_code : 1000332
             * mcc_one_name : 餐饮
             * mcc_three_name : 苹果
             * mcc_two_code : 2002428
             * mcc_two_name : 快餐
             * merchant_name :
             * merchant_shorthand :
             * province_code : 110000
             * province_name : 北京市
             * register_names :
             * shop_face_img :
             * shop_head_img :
             */

            private String address;
            /**
             * In the sample, city_code 110100 and county_code 110101 share leading digits with
             * province_code 110000, but nothing here checks that the codes agree.
             */
            private String city_code;
            private String city_name;
            /**
             * Contact email, name, phone and service are four separate strings, none checked for
             * format here.
             */
            private String contact_email;
            private String contact_name;
            private String contact_phone;
            private String contact_service;
            private String county_code;
            private String county_name;
            /**
             * mcc_code stands apart from the numbered level codes that follow; the sample gives it
             * no value.
             */
            private String mcc_code;
            /**
             * Level one pairs with mcc_one_name; level two follows the same code-and-name pattern.
             */
            private String mcc_one_code;
            private String mcc_one_name;
            /**
             * The third level has only a name; there is no mcc_three_code field, so no third-level
             * code is read here.
             */
            private String mcc_three_name;
            private String mcc_two_code;
            private String mcc_two_name;
            private String merchant_name;
            /**
             * Short form of merchant_name, stored separately; nothing derives one from the other.
             */
            private String merchant_shorthand;
            private String province_code;
            private String province_name;
            /**
             * One String; the class does not split it.
             */
            private String register_names;
            /**
             * shop_face_img and shop_head_img each hold one image value as a string.
             */
            private String shop_face_img;
            private String shop_head_img;

            /**
             * In the sample, address 北京市-北京市-东城区 is province_name, city_name and county_name
             * joined by hyphens; this class stores address as given and never rebuilds it from
             * those parts.
             */
            public String getAddress() {
                return address;
            }

            public String getCity_code() {
                return city_code;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getContact_email() {
                return contact_email;
            }

            public String getContact_name() {
                return contact_name;
            }

            public String getContact_phone() {
                return contact_phone;
            }

            public String getContact_service() {
                return contact_service;
            }

            public String getCounty_code() {
                return county_code;
            }

            public String getCounty_name() {
                return county_name;
            }

            public String getMcc_code() {
                return mcc_code;
            }

            public String getMcc_one_code() {
                return mcc_one_code;
            }

            public String getMcc_one_name() {
                return mcc_one_name;
            }

            public String getMcc_three_name() {
                return mcc_three_name;
            }

            public String getMcc_two_code() {
                return mcc_two_code;
            }

            public String getMcc_two_name() {
                return mcc_two_name;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public String getMerchant_shorthand() {
                return merchant_shorthand;
            }

            public String getProvince_code() {
                return province_code;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getRegister_names() {
                return register_names;
            }

            public String getShop_face_img() {
                return shop_face_img;
            }

            public String getShop_head_img() {
                return shop_head_img;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public void setContact_email(String contact_email) {
                this.contact_email = contact_email;
            }

            public void setContact_name(String contact_name) {
                this.contact_name = contact_name;
            }

            public void setContact_phone(String contact_phone) {
                this.contact_phone = contact_phone;
            }

            public void setContact_service(String contact_service) {
                this.contact_service = contact_service;
            }

            public void setCounty_code(String county_code) {
                this.county_code = county_code;
            }

            public void setCounty_name(String county_name) {
                this.county_name = county_name;
            }

            public void setMcc_code(String mcc_code) {
                this.mcc_code = mcc_code;
            }

            public void setMcc_one_code(String mcc_one_code) {
                this.mcc_one_code = mcc_one_code;
            }

            public void setMcc_one_name(String mcc_one_name) {
                this.mcc_one_name = mcc_one_name;
            }

            public void setMcc_three_name(String mcc_three_name) {
                this.mcc_three_name = mcc_three_name;
            }

            public void setMcc_two_code(String mcc_two_code) {
                this.mcc_two_code = mcc_two_code;
            }

            public void setMcc_two_name(String mcc_two_name) {
                this.mcc_two_name = mcc_two_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public void setMerchant_shorthand(String merchant_shorthand) {
                this.merchant_shorthand = merchant_shorthand;
            }

            public void setProvince_code(String province_code) {
                this.province_code = province_code;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }

            public void setRegister_names(String register_names) {
                this.register_names = register_names;
            }

            public void setShop_face_img(String shop_face_img) {
                this.shop_face_img = shop_face_img;
            }

            public void setShop_head_img(String shop_head_img) {
                this.shop_head_img = shop_head_img;
            }
        }
    }
}
