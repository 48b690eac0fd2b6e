/*
 * Holds the invitation answer directly in data: two friend counts as ints, the friends' profit as
 * text, and the code the user hands out.
 */
package io.cxc.user.bean;

/**
 * The user's invitation figures and own invite code.
 */
public class InviteNumBean extends ResultBean<InviteNumBean.DataBean> {

    public static class DataBean {

        /**
         * effective_num and total_num are plain ints, so a key absent from the answer reads as 0
         * rather than null.
         */
        private int effective_num;
        private String friend_profit;
        private String invite_code;
        private int total_num;

        public int getEffective_num() {
            return effective_num;
        }

        public String getFriend_profit() {
            return friend_profit;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public int getTotal_num() {
            return total_num;
        }
    }
}
