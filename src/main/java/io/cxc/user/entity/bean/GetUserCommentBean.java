package io.cxc.user.entity.bean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

/**
 * One page of a takeout merchant's user comments (v3/GetUserComment).
 */
public class GetUserCommentBean extends BaseRequestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String add_time;
        /** Image URLs of the comment; null or empty when it has none. */
        private List<String> cmt_img;
        private String comment;
        private String nickname;
        private String portrait;
        /** Score given, as a decimal number in text form, e.g. "4.5". */
        private String starts;

        public String getAdd_time() {
            return add_time;
        }

        public List<String> getCmt_img() {
            return cmt_img;
        }

        public String getComment() {
            return comment;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getStarts() {
            return starts;
        }
    }
}
