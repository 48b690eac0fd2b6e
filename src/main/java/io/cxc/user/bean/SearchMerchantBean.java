/*
 * Maps a merchant search: data wraps, under datas, a list of rows, each with shop_id, name,
 * distance and unit.
 */
package io.cxc.user.bean;

import java.util.List;

/**
 * Merchants found by a keyword, with their distance and its unit.
 */
public class SearchMerchantBean extends ResultBean<SearchMerchantBean.DataBean> {

    public static class DataBean extends Datas<List<SearchMerchantBean.DataBean.DatasBean>> {

        public static class DatasBean {

            /**
             * distance is text paired with unit, so 1.2 with km and 1200 with m name the same
             * span; show or compare them together.
             */
            private String distance;
            private int shop_id;
            private String shop_name;
            private String unit;

            public String getDistance() {
                return distance;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
