/*
 * data holds the share title, the describe text and h5_link flat on one object, all strings.
 */
package io.cxc.user.bean;

/**
 * What an invitation shares: title, text and link.
 */
public class ShareAppBean extends ResultBean<ShareAppBean.DataBean> {

    public static class DataBean {

        private String describe;
        /**
         * The link is used as given; it is null if the key is absent.
         */
        private String h5_link;
        private String title;

        public String getDescribe() {
            return describe;
        }

        public String getH5_link() {
            return h5_link;
        }

        public String getTitle() {
            return title;
        }
    }
}
