/*
 * Maps one message: data holds its fields directly, with no datas wrapper, and every one of them
 * is a string, the amount included.
 */
package io.cxc.user.bean;

/**
 * One message with its picture, amount and order number.
 */
public class MessageDetailBean extends ResultBean<MessageDetailBean.DataBean> {

    public static class DataBean {

        private String title;
        private String mess_img;
        private String add_time;
        /**
         * money is text, so it keeps the answer's own formatting, such as 12.50; parse it before
         * any sum.
         */
        private String money;
        private String cdt_osn;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getMess_img() {
            return mess_img;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getMoney() {
            return money;
        }

        public String getCdt_osn() {
            return cdt_osn;
        }

        public String getContent() {
            return content;
        }
    }
}
