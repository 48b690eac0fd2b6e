/*
 * Maps a page of messages: PageDatas supplies the rows and total_page, and each row has a time,
 * text, picture, title, an id and a type code.
 */
package io.cxc.user.bean;

/**
 * A page of the user's messages.
 */
public class MessagesBean extends ResultBean<MessagesBean.DataBean> {

    public static class DataBean extends PageDatas<MessagesBean.DataBean.DatasBean> {

        public static class DatasBean {

            private String add_time;
            private String content;
            /**
             * m_id and type are ints and read as 0 when absent; m_id is what tells one row's
             * message from another.
             */
            private int m_id;
            private String mess_img;
            private String title;
            private int type;

            public String getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public int getM_id() {
                return m_id;
            }

            public String getMess_img() {
                return mess_img;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }
        }
    }
}
