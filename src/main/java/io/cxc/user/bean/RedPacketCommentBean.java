/*
 * Holds one paged comment-list response. The outer object has msg and code, DataBean has paging
 * counters, a del_status and the list, and each RedcmtBean is one comment with its author and like
 * fields. All members are plain accessors over fields, with no toString and no checks, so objects
 * start empty and are filled through setters.
 */
package io.cxc.user.bean;

import java.util.List;

public class RedPacketCommentBean {

    /**
     * Null until setData runs. Read getData() and then getRedcmt() with a null check at each step.
     */
    private DataBean data;
    private String msg;
    /**
     * An unset int reads 0, the same as a code of 0 that was actually sent.
     */
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int page_size;
        private int total_page;
        /**
         * This del_status is separate from the per-comment RedcmtBean.del_status; setting one
         * never changes the other.
         */
        private int del_status;
        /**
         * getRedcmt and setRedcmt pass this same list object, so edits made through getRedcmt()
         * change the list held here.
         */
        private List<RedcmtBean> redcmt;

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getDel_status() {
            return del_status;
        }

        public void setDel_status(int del_status) {
            this.del_status = del_status;
        }

        public List<RedcmtBean> getRedcmt() {
            return redcmt;
        }

        public void setRedcmt(List<RedcmtBean> redcmt) {
            this.redcmt = redcmt;
        }

        /**
         * One comment. Its numeric ids and counters read 0 and its Strings read null when not set.
         */
        public static class RedcmtBean {

            /**
             * cmt_addtime is kept as text; no date parsing happens in this class.
             */
            private String cmt_addtime;
            private String nickname;
            private int cmt_id;
            private String cmt_message;
            private String portrait;
            private int del_status;
            private int people_type;
            private int position;
            private int role_id;
            private int user_uid;
            private int people_id;
            /**
             * islikes is a String while likes is an int, and nothing here converts one into the
             * other. Any numeric comparison must parse islikes first.
             */
            private String islikes;
            private int likes;

            public int getRole_id() {
                return role_id;
            }

            public void setRole_id(int role_id) {
                this.role_id = role_id;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getLikes() {
                return likes;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public int getPeople_id() {
                return people_id;
            }

            public void setPeople_id(int people_id) {
                this.people_id = people_id;
            }

            public String getIslikes() {
                return islikes;
            }

            public void setIslikes(String islikes) {
                this.islikes = islikes;
            }

            public int getUser_uid() {
                return user_uid;
            }

            public void setUser_uid(int user_uid) {
                this.user_uid = user_uid;
            }

            public String getCmt_message() {
                return cmt_message;
            }

            public void setCmt_message(String cmt_message) {
                this.cmt_message = cmt_message;
            }

            public int getCmt_id() {
                return cmt_id;
            }

            public void setCmt_id(int cmt_id) {
                this.cmt_id = cmt_id;
            }

            public int getPeople_type() {
                return people_type;
            }

            public void setPeople_type(int people_type) {
                this.people_type = people_type;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getDel_status() {
                return del_status;
            }

            public void setDel_status(int del_status) {
                this.del_status = del_status;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getCmt_addtime() {
                return cmt_addtime;
            }

            public void setCmt_addtime(String cmt_addtime) {
                this.cmt_addtime = cmt_addtime;
            }
        }
    }
}
