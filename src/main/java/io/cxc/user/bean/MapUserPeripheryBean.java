/*
 * Holds a nearby-search reply for a map: code and msg, plus a data object carrying three separate
 * lists. These are generic entries (datas), shops (shop_data) and users (user_data). The lists are
 * independent: nothing links an entry in one to an entry in another, and each is null until set.
 * Every class, nested ones included, implements Serializable, so the whole reply can go through
 * Java serialization as one object graph, as long as the lists and field values put into it are
 * serializable too.
 */
package io.cxc.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field or method changes that value, and data serialized before such a change fails
 * to read back with InvalidClassException.
 */
public class MapUserPeripheryBean implements Serializable {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Holds the three lists by reference. Each setter stores the given list as is, and each getter
     * hands back that same list.
     */
    public static class DataBean implements Serializable {
        private List<DatasBean> datas;
        /**
         * shop_data and user_data are typed to their own entry classes, so each list holds only
         * its own kind of entry.
         */
        private List<ShopDataBean> shop_data;
        private List<UserDataBean> user_data;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        public List<ShopDataBean> getShop_data() {
            return shop_data;
        }

        public void setShop_data(List<ShopDataBean> shop_data) {
            this.shop_data = shop_data;
        }

        public List<UserDataBean> getUser_data() {
            return user_data;
        }

        public void setUser_data(List<UserDataBean> user_data) {
            this.user_data = user_data;
        }

        /**
         * One user near the map point. Because it is nested inside DataBean, outside code names it
         * MapUserPeripheryBean.DataBean.UserDataBean.
         */
        public static class UserDataBean implements Serializable{

            private double distance;
            /**
             * red_city is typed Object here, while the same name in DatasBean is a String.
             * Serializing this bean works only when the value stored here is itself serializable;
             * otherwise writeObject throws NotSerializableException.
             */
            private Object red_city;
            /**
             * u_id, red_id and role_id are ints and read 0 when unset, so 0 cannot mark a missing
             * id apart from a real one.
             */
            private int u_id;
            private int red_id;
            private String nickname;
            private String red_img;
            private String signature;
            /**
             * Coordinates are strings here, as in the other entry classes, so they must be parsed
             * before any distance math.
             */
            private String red_lng;
            private String red_lat;
            private String red_introduce;
            private int role_id;
            /**
             * red_visible is text, not a boolean, so callers compare its string value; it is null
             * when unset.
             */
            private String red_visible;
            private String portrait;

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public Object getRed_city() {
                return red_city;
            }

            public void setRed_city(Object red_city) {
                this.red_city = red_city;
            }

            public int getU_id() {
                return u_id;
            }

            public void setU_id(int u_id) {
                this.u_id = u_id;
            }

            public int getRed_id() {
                return red_id;
            }

            public void setRed_id(int red_id) {
                this.red_id = red_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getRed_img() {
                return red_img;
            }

            public void setRed_img(String red_img) {
                this.red_img = red_img;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getRed_lng() {
                return red_lng;
            }

            public void setRed_lng(String red_lng) {
                this.red_lng = red_lng;
            }

            public String getRed_lat() {
                return red_lat;
            }

            public void setRed_lat(String red_lat) {
                this.red_lat = red_lat;
            }

            public String getRed_introduce() {
                return red_introduce;
            }

            public void setRed_introduce(String red_introduce) {
                this.red_introduce = red_introduce;
            }

            public int getRole_id() {
                return role_id;
            }

            public void setRole_id(int role_id) {
                this.role_id = role_id;
            }

            public String getRed_visible() {
                return red_visible;
            }

            public void setRed_visible(String red_visible) {
                this.red_visible = red_visible;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }
        }

        /**
         * One shop near the map point. Its fields match the shop entries in MapMerchantListBean
         * and MerchantDetailBean, except that it has no distance and no order field. Code that
         * sorts or labels shops by distance therefore cannot read those values from this list.
         */
        public static class ShopDataBean implements Serializable{

            private int id;
            private String shop_address;
            private String shop_end_time;
            private String shop_environ_img;
            private String shop_head_img;
            private String shop_lat;
            private String shop_lng;
            private String shop_name;
            private String shop_rate;
            private String shop_realname;
            private String shop_shortname;
            private String shop_start_time;
            private String shop_tel;
            private String trade_name;
            private String vouchernum;
            /**
             * shop_starts and cmt_num are ints and read 0 when unset, while shop_rate and
             * vouchernum stay as text.
             */
            private int shop_starts;
            private String shop_introduce;
            private int cmt_num;
            private String v_introduce;

            public String getShop_lat() {
                return shop_lat;
            }

            public void setShop_lat(String shop_lat) {
                this.shop_lat = shop_lat;
            }

            public int getCmt_num() {
                return cmt_num;
            }

            public void setCmt_num(int cmt_num) {
                this.cmt_num = cmt_num;
            }

            public String getShop_shortname() {
                return shop_shortname;
            }

            public void setShop_shortname(String shop_shortname) {
                this.shop_shortname = shop_shortname;
            }

            public String getShop_rate() {
                return shop_rate;
            }

            public void setShop_rate(String shop_rate) {
                this.shop_rate = shop_rate;
            }

            public String getShop_introduce() {
                return shop_introduce;
            }

            public void setShop_introduce(String shop_introduce) {
                this.shop_introduce = shop_introduce;
            }

            public String getShop_start_time() {
                return shop_start_time;
            }

            public void setShop_start_time(String shop_start_time) {
                this.shop_start_time = shop_start_time;
            }

            public int getShop_starts() {
                return shop_starts;
            }

            public void setShop_starts(int shop_starts) {
                this.shop_starts = shop_starts;
            }

            public String getShop_realname() {
                return shop_realname;
            }

            public void setShop_realname(String shop_realname) {
                this.shop_realname = shop_realname;
            }

            public String getShop_end_time() {
                return shop_end_time;
            }

            public void setShop_end_time(String shop_end_time) {
                this.shop_end_time = shop_end_time;
            }

            public String getShop_address() {
                return shop_address;
            }

            public void setShop_address(String shop_address) {
                this.shop_address = shop_address;
            }

            public String getV_introduce() {
                return v_introduce;
            }

            public void setV_introduce(String v_introduce) {
                this.v_introduce = v_introduce;
            }

            public String getShop_lng() {
                return shop_lng;
            }

            public void setShop_lng(String shop_lng) {
                this.shop_lng = shop_lng;
            }

            public String getVouchernum() {
                return vouchernum;
            }

            public void setVouchernum(String vouchernum) {
                this.vouchernum = vouchernum;
            }

            public String getShop_environ_img() {
                return shop_environ_img;
            }

            public void setShop_environ_img(String shop_environ_img) {
                this.shop_environ_img = shop_environ_img;
            }

            public String getShop_tel() {
                return shop_tel;
            }

            public void setShop_tel(String shop_tel) {
                this.shop_tel = shop_tel;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTrade_name() {
                return trade_name;
            }

            public void setTrade_name(String trade_name) {
                this.trade_name = trade_name;
            }

            public String getShop_head_img() {
                return shop_head_img;
            }

            public void setShop_head_img(String shop_head_img) {
                this.shop_head_img = shop_head_img;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

        }

        /**
         * Generic map entry holding an id, an int red_type and a location. The meaning of each
         * red_type value is not defined in this class.
         */
        public static class DatasBean implements Serializable{

            /**
             * Typed String here, unlike UserDataBean's red_city of type Object. Copying that value
             * into this field needs a cast or a toString call.
             */
            private String red_city;
            /**
             * distance is a double stored as given; this class does not compute it from red_lat
             * and red_lng.
             */
            private double distance;
            private int id;
            private String u_name;
            private String red_visible;
            private String portrait;
            private int red_type;
            private String red_lng;
            private String red_lat;
            /**
             * red_address exists only in this entry class; the user entries have no address field.
             */
            private String red_address;

            public String getRed_address() {
                return red_address;
            }

            public void setRed_address(String red_address) {
                this.red_address = red_address;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getRed_lng() {
                return red_lng;
            }

            public void setRed_lng(String red_lng) {
                this.red_lng = red_lng;
            }

            public String getRed_lat() {
                return red_lat;
            }

            public void setRed_lat(String red_lat) {
                this.red_lat = red_lat;
            }

            public String getRed_city() {
                return red_city;
            }

            public void setRed_city(String red_city) {
                this.red_city = red_city;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getU_name() {
                return u_name;
            }

            public void setU_name(String u_name) {
                this.u_name = u_name;
            }

            public String getRed_visible() {
                return red_visible;
            }

            public void setRed_visible(String red_visible) {
                this.red_visible = red_visible;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            /**
             * An entry never given a type reads 0, the same as an explicit 0.
             */
            public int getRed_type() {
                return red_type;
            }

            public void setRed_type(int red_type) {
                this.red_type = red_type;
            }
        }
    }
}
