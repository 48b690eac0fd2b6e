/*
 * Models a response that extends BaseRequestBean, whose data is a list of DataBean entries. Each
 * entry holds type and package-status codes, gains and money amounts as strings, a nickname, a
 * portrait and a user id.
 */
package io.cxc.user.entity.ocrBean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

public class FriendGainsListBean extends BaseRequestBean {

    /**
     * Null if never set, which is distinct from an empty list. Check it before iterating;
     * getData() returns the held list itself, so changes to it affect this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * friend_type and package_status are raw int codes whose meanings are not defined here; an
         * unset value reads as 0.
         */
        private int friend_type;
        /**
         * Money values stay strings, so any arithmetic or comparison needs parsing first.
         */
        private String gains_money;
        private String money;
        private String nickname;
        private int package_status;
        private String portrait;
        private int user_id;

        public int getFriend_type() {
            return friend_type;
        }

        public String getGains_money() {
            return gains_money;
        }

        public String getMoney() {
            return money;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPackage_status() {
            return package_status;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setFriend_type(int friend_type) {
            this.friend_type = friend_type;
        }

        public void setGains_money(String gains_money) {
            this.gains_money = gains_money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPackage_status(int package_status) {
            this.package_status = package_status;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
