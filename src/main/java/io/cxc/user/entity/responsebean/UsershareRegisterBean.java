/*
 * Holds the decoded reply for the registration-share page: a base response whose data field is one
 * DataBean with invite text, picture, link, code and two people counts. Fields map by exact key
 * with no renames or logic.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * 注册分享信息
 */

public class UsershareRegisterBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String invite_picture;
        /**
         * valid_people and all_peoples are separate counts, and nothing here keeps valid_people
         * within all_peoples. A ratio such as 3 of 10 is the caller's to compute, including
         * guarding against a zero total.
         */
        private int valid_people;
        private int all_peoples;
        private String invite_title;
        /**
         * invite_url and invite_code arrive as plain strings, and nothing here joins the code into
         * the link.
         */
        private String invite_url;
        private String invite_introduce;
        private String invite_code;

        public String getInvite_picture() {
            return invite_picture;
        }

        public void setInvite_picture(String invite_picture) {
            this.invite_picture = invite_picture;
        }

        public int getValid_people() {
            return valid_people;
        }

        public void setValid_people(int valid_people) {
            this.valid_people = valid_people;
        }

        public int getAll_peoples() {
            return all_peoples;
        }

        public void setAll_peoples(int all_peoples) {
            this.all_peoples = all_peoples;
        }

        public String getInvite_title() {
            return invite_title;
        }

        public void setInvite_title(String invite_title) {
            this.invite_title = invite_title;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public void setInvite_url(String invite_url) {
            this.invite_url = invite_url;
        }

        public String getInvite_introduce() {
            return invite_introduce;
        }

        public void setInvite_introduce(String invite_introduce) {
            this.invite_introduce = invite_introduce;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }
    }
}
