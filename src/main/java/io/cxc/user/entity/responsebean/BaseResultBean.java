package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of a request whose data, when present, is an object with a text content (for example
 * the booking notice); most callers only use the envelope.
 */
public class BaseResultBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
