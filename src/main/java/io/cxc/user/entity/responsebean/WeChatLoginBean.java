package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of v2/userLogin and v2/bindPhone. state 0 means signed in; any other state is a WeChat
 * user who still has to bind a phone, with openid, nickname and portrait for that step.
 */
public class WeChatLoginBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** Stored as USER_ID and read back with a Long default, so it must stay a long. */
        private long user_id;
        /** 0 = not verified, 1 = under review, 2 = verified. */
        private int is_realname;
        private int state;
        private String openid;
        private String nickname;
        private String portrait;

        public long getUser_id() {
            return user_id;
        }

        public int getIs_realname() {
            return is_realname;
        }

        public int getState() {
            return state;
        }

        public String getOpenid() {
            return openid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
