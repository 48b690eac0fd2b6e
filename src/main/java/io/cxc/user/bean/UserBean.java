package io.cxc.user.bean;

/**
 * A user's page: profile, counts, and whether the user follows them (status 0: not).
 */
public class UserBean extends ResultBean<UserBean.DataBean> {

    public static class DataBean extends ProfileBean {

        private int dynamic_num;
        private int follow_num;
        private int fans_num;
        private int status;

        public int getDynamic_num() {
            return dynamic_num;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public int getFans_num() {
            return fans_num;
        }

        public int getStatus() {
            return status;
        }
    }
}
