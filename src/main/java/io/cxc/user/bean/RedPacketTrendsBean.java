/*
 * Maps a page of a user's red-packet posts: PageDatas gives the rows and total_page, and each row
 * has the red_id, time, text, picture string and three counts.
 */
package io.cxc.user.bean;

/**
 * A page of a user's red-packet posts with their counts.
 */
public class RedPacketTrendsBean extends ResultBean<RedPacketTrendsBean.DataBean> {

    public static class DataBean extends PageDatas<RedPacketTrendsBean.DataBean.DatasBean> {

        public static class DatasBean {

            private String add_time;
            private String red_introduce;
            /**
             * The three counts are ints and read 0 when absent, so a post with no comments gives 0
             * rather than null.
             */
            private int red_get_num;
            private int cmt_num;
            private int likes_num;
            private String red_img;
            /**
             * The int that identifies the post; it is 0 if missing.
             */
            private int red_id;

            public String getAdd_time() {
                return add_time;
            }

            public String getRed_introduce() {
                return red_introduce;
            }

            public int getRed_get_num() {
                return red_get_num;
            }

            public int getCmt_num() {
                return cmt_num;
            }

            public int getLikes_num() {
                return likes_num;
            }

            public String getRed_img() {
                return red_img;
            }

            public int getRed_id() {
                return red_id;
            }
        }
    }
}
