/*
 * Here data is the list itself, with no datas wrapper; each row names a visitor by id and type,
 * with a picture address.
 */
package io.cxc.user.bean;

import java.util.List;

/**
 * Who last visited a user's page.
 */
public class LatestVisitorsBean extends ResultBean<List<LatestVisitorsBean.DataBean>> {

    public static class DataBean {

        /**
         * Both ids are ints and default to 0 when a row omits them.
         */
        private int visitor_id;
        private int visitor_type;
        private String head_img;

        public int getVisitor_id() {
            return visitor_id;
        }

        public int getVisitor_type() {
            return visitor_type;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
