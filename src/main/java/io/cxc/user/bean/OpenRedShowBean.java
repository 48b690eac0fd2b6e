/*
 * Maps the opened red packet: data holds the red_status code plus two nested objects. redtext
 * holds the packet's like counts, picture and text, and uinfo is an avatar with the amount the
 * user got.
 */
package io.cxc.user.bean;

/**
 * A red packet as shown when opened: its state, text and pictures, and what the user got.
 */
public class OpenRedShowBean extends ResultBean<OpenRedShowBean.DataBean> {

    public static class DataBean {

        /**
         * An int that reads 0 when the answer leaves it out.
         */
        private int red_status;
        private RedtextBean redtext;
        private UinfoBean uinfo;

        public int getRed_status() {
            return red_status;
        }

        public RedtextBean getRedtext() {
            return redtext;
        }

        public UinfoBean getUinfo() {
            return uinfo;
        }

        public static class RedtextBean {

            /**
             * is_like and likes are ints and default to 0 when the answer leaves them out.
             */
            private int is_like;
            private int likes;
            private String red_img;
            private String red_introduce;

            public int getIs_like() {
                return is_like;
            }

            public int getLikes() {
                return likes;
            }

            public String getRed_img() {
                return red_img;
            }

            public String getRed_introduce() {
                return red_introduce;
            }
        }

        public static class UinfoBean extends AvatarBean {

            /**
             * The amount arrives as text, not as a number.
             */
            private String getmoney;

            public String getGetmoney() {
                return getmoney;
            }
        }
    }
}
