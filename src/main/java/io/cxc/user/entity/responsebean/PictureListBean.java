package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

/**
 * Answer of v2/pictureList: the banner image URLs.
 */
public class PictureListBean extends BaseRequestBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
