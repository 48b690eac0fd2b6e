package io.cxc.user.entity;

import java.util.List;

/**
 * One page of a friend's earnings list: who, when, the amount spent and the profit it gave.
 */
public class FriendEarningsBean extends BaseRequestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String add_time;
        private double money;
        private String nickname;
        private String portrait;
        private double profit;

        public String getAdd_time() {
            return add_time;
        }

        public double getMoney() {
            return money;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public double getProfit() {
            return profit;
        }
    }
}
