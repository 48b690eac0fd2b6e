/*
 * Maps a page of red-packet records. data, a PageDatas, holds the rows and total_page, and also
 * the user's name, portrait, counts of packets got and sent, and a money sum. Each row is a
 * RedPacketPostBean with an update time.
 */
package io.cxc.user.bean;

/**
 * A page of the red packets the user got or sent, with the totals.
 */
public class RedPacketLogsBean extends ResultBean<RedPacketLogsBean.DataBean> {

    public static class DataBean extends PageDatas<RedPacketLogsBean.DataBean.DatasBean> {

        private String nickname;
        private String portrait;
        /**
         * The counts are ints and read 0 when missing; sum_money stays text.
         */
        private int sum_get_num;
        private String sum_money;
        private int sum_send_num;

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getSum_get_num() {
            return sum_get_num;
        }

        public String getSum_money() {
            return sum_money;
        }

        public int getSum_send_num() {
            return sum_send_num;
        }

        public static class DatasBean extends RedPacketPostBean {

            private String update_time;

            public String getUpdate_time() {
                return update_time;
            }
        }
    }
}
