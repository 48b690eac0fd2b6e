/*
 * Maps the booking merchant's page answer: the BaseRequestBean envelope plus one DataBean holding
 * the shop header and an ordered list of show items. Every field, including coordinates, image
 * size and item type, arrives as a string and is returned unparsed, so screens must convert values
 * and handle nulls themselves. The show items form a mixed list, and each item's type string
 * decides which of its fields apply.
 */
package io.cxc.user.entity.bean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

/**
 * A booking merchant's page (v3/bookShopShow): the shop header and its show items.
 */
public class BookShopBean extends BaseRequestBean {

    /**
     * Stays null if the answer carries no data object, so check it before reading the header.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String mer_address;
        private String mer_business_date;
        private String mer_business_time;
        /**
         * Latitude and longitude are text; parse both to numbers before placing the shop on a map.
         */
        private String mer_lat;
        private String mer_lng;
        private String mer_logo;
        private String mer_name;
        private String mer_phone;
        /**
         * Items are kept in the order the answer lists them; the list is null if absent.
         */
        private List<ShowInfosBean> show_infos;

        public String getMer_address() {
            return mer_address;
        }

        public String getMer_business_date() {
            return mer_business_date;
        }

        public String getMer_business_time() {
            return mer_business_time;
        }

        public String getMer_lat() {
            return mer_lat;
        }

        public String getMer_lng() {
            return mer_lng;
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

        public List<ShowInfosBean> getShow_infos() {
            return show_infos;
        }

        /**
         * A text item (type "1", content) or an image item (type "2", image with its width and
         * height in pixels as numeric strings).
         */
        public static class ShowInfosBean {

            private String type;
            private String content;
            private String image;
            /**
             * Width and height let a screen keep an image's aspect ratio. For example, width "750"
             * and height "500" give a shown height of two thirds of the shown width. Both must be
             * parsed first and may be null on text items.
             */
            private String width;
            private String height;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getImage() {
                return image;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }
        }
    }
}
