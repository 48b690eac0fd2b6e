/*
 * Holds a friend-earnings reply as one DataBean. At the top level it carries consumption totals, a
 * money and profit pair, and a nickname and portrait, plus a list of FriendListBean entries. Each
 * entry has its own time text, money, nickname, portrait, profit and user id. Every value is set
 * and read directly, and no total is derived from the list.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.util.List;

/**
 * 好友收益。
 */

public class UserFriendEarningsBean extends BaseRequestBean  {

    /**
     * Null until setData is called, so nested reads must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * These totals are independent doubles. They are not recomputed from friend_list, so they
         * can differ from any sum of the entries.
         */
        private double consume_money;
        private double consume_profit;
        /**
         * With two entries whose money is 5.0 and 3.0, this field stays whatever was set rather
         * than becoming 8.0, because nothing adds the entries.
         */
        private double money;
        /**
         * The top-level nickname and portrait are separate from the copies inside each
         * FriendListBean, and setting one does not change the other.
         */
        private String nickname;
        private String portrait;
        private double profit;
        /**
         * Kept by reference and possibly null when never set, so callers must check for null
         * before iterating.
         */
        private List<FriendListBean> friend_list;

        public double getConsume_money() {
            return consume_money;
        }

        public void setConsume_money(double consume_money) {
            this.consume_money = consume_money;
        }

        public double getConsume_profit() {
            return consume_profit;
        }

        public void setConsume_profit(double consume_profit) {
            this.consume_profit = consume_profit;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }

        public List<FriendListBean> getFriend_list() {
            return friend_list;
        }

        public void setFriend_list(List<FriendListBean> friend_list) {
            this.friend_list = friend_list;
        }

        /**
         * One friend entry. Its money and profit are doubles with no rounding, and user_id is the
         * only int identifier it carries.
         */
        public static class FriendListBean {

            /**
             * The time is plain text, so ordering entries by it depends on its string format.
             */
            private String add_time;
            private double money;
            private String nickname;
            private String portrait;
            private double profit;
            private int user_id;

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public double getProfit() {
                return profit;
            }

            public void setProfit(double profit) {
                this.profit = profit;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }
}
