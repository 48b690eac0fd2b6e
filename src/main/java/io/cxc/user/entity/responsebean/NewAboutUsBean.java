package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of v2/lockAboutSkip: the address of the about-us page.
 */
public class NewAboutUsBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
