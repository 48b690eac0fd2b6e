/*
 * Maps the takeout merchant detail answer: the BaseRequestBean envelope plus one DataBean of shop
 * details. The text fields and the two string lists come back exactly as parsed, with no defaults
 * filled in.
 */
package io.cxc.user.entity.bean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

/**
 * A takeout merchant's detail (v3/MerTakeOutShop).
 */
public class MerTakeOutShopBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String mer_address;
        /**
         * Environment pictures as a list of strings; may be null or empty, so check before
         * showing.
         */
        private List<String> mer_environ_img;
        private String mer_introduce;
        private String mer_phone;
        private String mer_takeout_time;
        /**
         * A second list of strings, independent of the environment pictures. It is null when
         * absent, just like that one.
         */
        private List<String> shop_security_file;
        private String takeout_service;

        public String getMer_address() {
            return mer_address;
        }

        public List<String> getMer_environ_img() {
            return mer_environ_img;
        }

        public String getMer_introduce() {
            return mer_introduce;
        }

        public String getMer_phone() {
            return mer_phone;
        }

        public String getMer_takeout_time() {
            return mer_takeout_time;
        }

        public List<String> getShop_security_file() {
            return shop_security_file;
        }

        public String getTakeout_service() {
            return takeout_service;
        }
    }
}
