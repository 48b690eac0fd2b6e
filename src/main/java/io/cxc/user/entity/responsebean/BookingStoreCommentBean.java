/*
 * Holds one page of a booking merchant's comments as a list. Each entry gives the time, the text,
 * and the commenter's nickname and portrait.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

/**
 * One page of a booking merchant's comments (v2/bookShopComment).
 */
public class BookingStoreCommentBean extends BaseRequestBean {

    /**
     * Stays null when the answer has no data field, because nothing initialises it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String add_time;
        private String content;
        private String nickname;
        private String portrait;

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
