/*
 * Holds the system messages as a list of title, creation time and content, with no paging field.
 * The class has no setters, so every value comes from the answer.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

/**
 * Answer of v3/userSystemMessage: the system messages.
 */
public class UserSystemMessageBean extends BaseRequestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String creat_time;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getCreat_time() {
            return creat_time;
        }

        public String getContent() {
            return content;
        }
    }
}
