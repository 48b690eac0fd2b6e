/*
 * Holds the reply for opening a red packet as one DataBean. It carries three money amounts, an int
 * flag, the poster nickname and portrait, claim counts, a type code, introduction text, image
 * strings and two lists. One list holds CmtRedBean items, and the other holds GetRedBean items
 * that each pair a portrait with a user id. Data flows only through plain setters and getters,
 * with no derived values.
 */
package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

import java.io.Serializable;
import java.util.List;

public class RobToRedBean extends BaseRequestBean implements Serializable {

    /**
     * Null until setData is called, so nested reads must guard against it.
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
         * The amounts get_money, red_get and red_money are doubles. Sums or comparisons made from
         * them can carry binary rounding error, for example 0.1 plus 0.2 gives
         * 0.30000000000000004, and nothing here rounds.
         */
        private double get_money;
        /**
         * An int flag, not a boolean, so every value is stored unchanged.
         */
        private int is_myself;
        private String nickname;
        private String portrait;
        private double red_get;
        /**
         * The counts red_get_num and red_num are independent ints, and no rule here keeps
         * red_get_num at or below red_num.
         */
        private int red_get_num;
        private String red_introduce;
        private double red_money;
        private int red_num;
        private int red_type;
        /**
         * Each list is kept by reference and may be null when never set, so edits through a
         * getter's result change this object.
         */
        private List<CmtRedBean> cmt_red;
        private List<GetRedBean> get_red;
        private List<String> red_img;

        public List<CmtRedBean> getCmt_red() {
            return cmt_red;
        }

        public double getGet_money() {
            return get_money;
        }

        public List<GetRedBean> getGet_red() {
            return get_red;
        }

        public int getIs_myself() {
            return is_myself;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public double getRed_get() {
            return red_get;
        }

        public int getRed_get_num() {
            return red_get_num;
        }

        public List<String> getRed_img() {
            return red_img;
        }

        public String getRed_introduce() {
            return red_introduce;
        }

        public double getRed_money() {
            return red_money;
        }

        public int getRed_num() {
            return red_num;
        }

        public int getRed_type() {
            return red_type;
        }

        public void setCmt_red(List<CmtRedBean> cmt_red) {
            this.cmt_red = cmt_red;
        }

        public void setGet_money(double get_money) {
            this.get_money = get_money;
        }

        public void setGet_red(List<GetRedBean> get_red) {
            this.get_red = get_red;
        }

        public void setIs_myself(int is_myself) {
            this.is_myself = is_myself;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setRed_get(double red_get) {
            this.red_get = red_get;
        }

        public void setRed_get_num(int red_get_num) {
            this.red_get_num = red_get_num;
        }

        public void setRed_img(List<String> red_img) {
            this.red_img = red_img;
        }

        public void setRed_introduce(String red_introduce) {
            this.red_introduce = red_introduce;
        }

        public void setRed_money(double red_money) {
            this.red_money = red_money;
        }

        public void setRed_num(int red_num) {
            this.red_num = red_num;
        }

        public void setRed_type(int red_type) {
            this.red_type = red_type;
        }

        /**
         * One entry of get_red, holding only a portrait string and an int user id.
         */
        public static class GetRedBean {

            private String portrait;
            private int user_id;

            public String getPortrait() {
                return portrait;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }
}
