package io.cxc.user.bean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * An answer of the old API: the envelope (code, msg) and its payload in data.
 */
public class ResultBean<D> extends BaseRequestBean {

    private D data;

    public D getData() {
        return data;
    }
}
