/*
 * Gson fills these classes by field name, since no field carries a serialized-name annotation, so
 * each field must keep its JSON key's exact spelling; a renamed field is simply left null. There
 * are no setters, so once parsed the application is read only.
 */
package io.cxc.user.bean;

import java.util.List;

/**
 * A merchant application as the server holds it, for filling in the six entry steps again:
 * mer_id and the application's fields in data.datas[0] (codes and image paths as Strings).
 */
public class AddMerchantBean extends ResultBean<AddMerchantBean.DataBean> {

    /**
     * mer_id is read from the top level of the answer, not from inside data.
     */
    private int mer_id;

    /**
     * 0 when the answer had no mer_id key, because Gson leaves a missing int at its default.
     */
    public int getMer_id() {
        return mer_id;
    }

    /**
     * datas is a list; an empty list holds no application to fill the steps in from.
     */
    public static class DataBean extends Datas<List<AddMerchantBean.DataBean.DatasBean>> {

        /**
         * One application as stored; any of its values may be null.
         */
        public static class DatasBean {

            /**
             * Every field is a String, coordinates, dates and codes included, so any numeric or
             * date use must parse the text itself and cope with null or empty values.
             */
            private String acnt_artif_flag;
            /**
             * The expiry dates here and in certif_id_expire_dt and license_expire_dt are plain
             * text in whatever format the server sends.
             */
            private String acnt_certif_expire_dt;
            private String acnt_certif_id;
            private String acnt_nm;
            private String acnt_no;
            private String acnt_type;
            private String bank_card_z;
            /**
             * bank_type, shop_type, business and inter_bank_no hold codes; ChBean answers their
             * display names under these same four keys.
             */
            private String bank_type;
            private String business;
            private String certif_id_expire_dt;
            private String city_cd;
            private String contact_email;
            private String contact_person;
            /**
             * corporation_idcard and pri_account_idcard each come as an _f and a _z field, while
             * bank_card has only _z.
             */
            private String corporation_idcard_f;
            private String corporation_idcard_z;
            private String county_cd;
            private String handheld_img;
            private String inter_bank_no;
            private String iss_bank_nm;
            private String license_expire_dt;
            private String license_no;
            private String license_type;
            private String mer_idcard;
            private String mer_leader;
            /**
             * Fields ending in _img hold image paths as the server stores them, not loaded images.
             */
            private String open_account_img;
            private String org_code_img;
            private String pri_account_idcard_f;
            private String pri_account_idcard_z;
            private String shop_address;
            private String shop_business_img;
            private String shop_city;
            private String shop_environ_img;
            private String shop_face_img;
            private String shop_head_img;
            /**
             * shop_lat and shop_lng are text, and Double.parseDouble throws on null or empty text,
             * so check them before using them as numbers.
             */
            private String shop_lat;
            private String shop_lng;
            private String shop_name;
            private String shop_protocol_img;
            private String shop_province;
            private String shop_realname;
            private String shop_shortname;
            private String shop_tel;
            private String shop_type;
            private String tax_card_img;
            private String uncorporation_img;

            /**
             * Each getter returns the parsed value as it is: null when the key was absent or JSON
             * null, with no trimming and no default.
             */
            public String getAcnt_artif_flag() {
                return acnt_artif_flag;
            }

            public String getAcnt_certif_expire_dt() {
                return acnt_certif_expire_dt;
            }

            public String getAcnt_certif_id() {
                return acnt_certif_id;
            }

            public String getAcnt_nm() {
                return acnt_nm;
            }

            public String getAcnt_no() {
                return acnt_no;
            }

            public String getAcnt_type() {
                return acnt_type;
            }

            public String getBank_card_z() {
                return bank_card_z;
            }

            public String getBank_type() {
                return bank_type;
            }

            public String getBusiness() {
                return business;
            }

            public String getCertif_id_expire_dt() {
                return certif_id_expire_dt;
            }

            public String getCity_cd() {
                return city_cd;
            }

            public String getContact_email() {
                return contact_email;
            }

            public String getContact_person() {
                return contact_person;
            }

            public String getCorporation_idcard_f() {
                return corporation_idcard_f;
            }

            public String getCorporation_idcard_z() {
                return corporation_idcard_z;
            }

            public String getCounty_cd() {
                return county_cd;
            }

            public String getHandheld_img() {
                return handheld_img;
            }

            public String getInter_bank_no() {
                return inter_bank_no;
            }

            public String getIss_bank_nm() {
                return iss_bank_nm;
            }

            public String getLicense_expire_dt() {
                return license_expire_dt;
            }

            public String getLicense_no() {
                return license_no;
            }

            public String getLicense_type() {
                return license_type;
            }

            public String getMer_idcard() {
                return mer_idcard;
            }

            public String getMer_leader() {
                return mer_leader;
            }

            public String getOpen_account_img() {
                return open_account_img;
            }

            public String getOrg_code_img() {
                return org_code_img;
            }

            public String getPri_account_idcard_f() {
                return pri_account_idcard_f;
            }

            public String getPri_account_idcard_z() {
                return pri_account_idcard_z;
            }

            public String getShop_address() {
                return shop_address;
            }

            public String getShop_business_img() {
                return shop_business_img;
            }

            public String getShop_city() {
                return shop_city;
            }

            public String getShop_environ_img() {
                return shop_environ_img;
            }

            public String getShop_face_img() {
                return shop_face_img;
            }

            public String getShop_head_img() {
                return shop_head_img;
            }

            /**
             * Text, not a number; see shop_lat for parsing.
             */
            public String getShop_lat() {
                return shop_lat;
            }

            public String getShop_lng() {
                return shop_lng;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_protocol_img() {
                return shop_protocol_img;
            }

            public String getShop_province() {
                return shop_province;
            }

            public String getShop_realname() {
                return shop_realname;
            }

            public String getShop_shortname() {
                return shop_shortname;
            }

            public String getShop_tel() {
                return shop_tel;
            }

            /**
             * Returns the code, not the name; ChBean gives the name.
             */
            public String getShop_type() {
                return shop_type;
            }

            public String getTax_card_img() {
                return tax_card_img;
            }

            /**
             * All 45 fields have exactly one getter each and none has a setter.
             */
            public String getUncorporation_img() {
                return uncorporation_img;
            }
        }
    }
}
