/*
 * Each banner is only a picture URL in the data.datas list, kept in the order received.
 */
package io.cxc.user.bean;

import java.util.List;

/**
 * The merchant tab's banner pictures.
 */
public class BannerBean extends ResultBean<BannerBean.DataBean> {

    public static class DataBean extends Datas<List<BannerBean.DataBean.DatasBean>> {

        public static class DatasBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
