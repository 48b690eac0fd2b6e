package io.cxc.user.entity;

import java.util.List;

/**
 * One page of a booking merchant's reservation comments (v3/LookReservationComment).
 */
public class CommentBean extends BaseRequestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String add_time;
        private String content;
        /** Image URLs of the comment; null or empty when it has none. */
        private List<String> content_image;
        private String nickname;
        private String portrait;

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public List<String> getContent_image() {
            return content_image;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
