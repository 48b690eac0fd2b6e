package io.cxc.user.bean;

import java.util.List;

/**
 * Answer of a login or registration: the session token and the user's id.
 */
public class LoginBean extends ResultBean<LoginBean.DataBean> {

    public static class DataBean {

        private String token;
        private List<UserInfoBean> user_info;

        public String getToken() {
            return token;
        }

        public List<UserInfoBean> getUser_info() {
            return user_info;
        }

        public static class UserInfoBean {

            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
