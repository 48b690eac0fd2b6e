package io.cxc.user.bean;

import java.util.List;

/**
 * Friends who may be woken up; awaken_flag turns 1 once the user has sent the reminder.
 */
public class AwakeFriendBean extends ResultBean<List<AwakeFriendBean.DataBean>> {

    public static class DataBean extends AvatarBean {

        private int id;
        private String phone;
        private int awaken_flag;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public int getAwaken_flag() {
            return awaken_flag;
        }

        public void setAwaken_flag(int awaken_flag) {
            this.awaken_flag = awaken_flag;
        }
    }
}
