package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;

/**
 * Answer of v2/personalData: the signed-in user's profile.
 */
public class NewPersonalDataBean extends BaseRequestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The profile. Serializable because screens hand it on as an Intent extra.
     */
    public static class DataBean implements Serializable {

        private String portrait;
        private String nickname;
        private String signature;
        /** 1 = man, 0 = woman, 2 = not given. */
        private int sex;
        /** yyyy-MM-dd, or empty. */
        private String birthday;
        /** 0 = not verified, 1 = under review, 2 = verified. */
        private int is_realname;
        private int role_id;
        /** "0" while no login password is set. */
        private String password;
        /** "0" while no trade password is set. */
        private String trade_password;

        public String getPortrait() {
            return portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSignature() {
            return signature;
        }

        public int getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getIs_realname() {
            return is_realname;
        }

        public int getRole_id() {
            return role_id;
        }

        public String getPassword() {
            return password;
        }

        public String getTrade_password() {
            return trade_password;
        }

        public void setTrade_password(String trade_password) {
            this.trade_password = trade_password;
        }
    }
}
