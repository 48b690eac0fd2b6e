package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

/**
 * Answer of v3/takeoutImg: the takeout banner images and the category icon images.
 */
public class TakeoutImgBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> banner_img;
        private List<String> yzsj_img;

        public List<String> getBanner_img() {
            return banner_img;
        }

        public List<String> getYzsj_img() {
            return yzsj_img;
        }
    }
}
