/*
 * Maps who received a red packet: data holds uinfo, the sender with totals, and otuinfo, one row
 * per receiver. Both nested types extend AvatarBean. Serializing a DataBean writes uinfo and every
 * otuinfo row with it, so those types must stay serializable for the hand-off to work.
 */
package io.cxc.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Who got a red packet and how much: the sender's totals (uinfo) and each receiver (otuinfo).
 * Serializable, as it is handed on to the detail screen.
 */
public class RedPacketRecivedInfoBean extends ResultBean<RedPacketRecivedInfoBean.DataBean> {

    public static class DataBean implements Serializable {

        private UinfoBean uinfo;
        private List<OtuinfoBean> otuinfo;

        public UinfoBean getUinfo() {
            return uinfo;
        }

        public List<OtuinfoBean> getOtuinfo() {
            return otuinfo;
        }

        public static class UinfoBean extends AvatarBean {

            /**
             * Amounts come in mixed types: get_money and red_money are strings while red_get_money
             * is a double, so comparing them needs parsing first.
             */
            private String get_money;
            private int role_id;
            private int people_id;
            private double red_get_money;
            private String red_money;
            /**
             * red_get_num and red_num are ints and read 0 when missing.
             */
            private int red_get_num;
            private int red_num;

            public String getGet_money() {
                return get_money;
            }

            public int getRole_id() {
                return role_id;
            }

            public int getPeople_id() {
                return people_id;
            }

            public double getRed_get_money() {
                return red_get_money;
            }

            public String getRed_money() {
                return red_money;
            }

            public int getRed_get_num() {
                return red_get_num;
            }

            public int getRed_num() {
                return red_num;
            }
        }

        public static class OtuinfoBean extends AvatarBean {

            private int uid;
            private int role_id;
            /**
             * Each receiver's amount and time are strings, as the answer gives them.
             */
            private String getmoney;
            private String gettime;

            public int getUid() {
                return uid;
            }

            public int getRole_id() {
                return role_id;
            }

            public String getGetmoney() {
                return getmoney;
            }

            public String getGettime() {
                return gettime;
            }
        }
    }
}
