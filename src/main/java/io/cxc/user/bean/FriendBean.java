package io.cxc.user.bean;

import java.util.List;

/**
 * The user's friends and what each has given them.
 */
public class FriendBean extends ResultBean<List<FriendBean.DataBean>> {

    public static class DataBean extends AvatarBean {

        private String give_profit;
        private String phone;

        public String getGive_profit() {
            return give_profit;
        }

        public String getPhone() {
            return phone;
        }
    }
}
