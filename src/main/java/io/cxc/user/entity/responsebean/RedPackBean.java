/*
 * Describes one red packet as a flat set of fields: poster nickname and portrait, time added,
 * position as latitude and longitude, distance, images, introduction and several int codes. It has
 * no data wrapper and no base class, only Serializable. Each getter returns its field and each
 * setter overwrites it, with no validation.
 */
package io.cxc.user.entity.responsebean;

import java.io.Serializable;
import java.util.List;

public class RedPackBean implements Serializable {

    /**
     * The time is plain text, and nothing here parses it or checks its format.
     */
    private String add_time;
    /**
     * An int here, while the page beans keep distance as a String, so no value converts between
     * the two without caller code.
     */
    private int distance;
    private int info_id;
    /**
     * These int codes are stored as given, and the class enforces no allowed set of values.
     */
    private int ishave;
    private String nickname;
    private String portrait;
    private int red_id;
    /**
     * The image list is kept by reference and is null if never set, so changes made through the
     * returned list show up in this object.
     */
    private List<String> red_img;
    private String red_introduce;
    /**
     * Latitude and longitude are separate doubles, and nothing checks their ranges or that both
     * are set together.
     */
    private double red_lat;
    private double red_lng;
    private String red_osn;
    private int state;
    private int user_id;

    public String getAdd_time() {
        return add_time;
    }

    public int getDistance() {
        return distance;
    }

    public int getInfo_id() {
        return info_id;
    }

    public int getIshave() {
        return ishave;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getRed_id() {
        return red_id;
    }

    public List<String> getRed_img() {
        return red_img;
    }

    public String getRed_introduce() {
        return red_introduce;
    }

    public double getRed_lat() {
        return red_lat;
    }

    public double getRed_lng() {
        return red_lng;
    }

    public String getRed_osn() {
        return red_osn;
    }

    public int getState() {
        return state;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setInfo_id(int info_id) {
        this.info_id = info_id;
    }

    public void setIshave(int ishave) {
        this.ishave = ishave;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setRed_id(int red_id) {
        this.red_id = red_id;
    }

    public void setRed_img(List<String> red_img) {
        this.red_img = red_img;
    }

    public void setRed_introduce(String red_introduce) {
        this.red_introduce = red_introduce;
    }

    public void setRed_lat(double red_lat) {
        this.red_lat = red_lat;
    }

    public void setRed_lng(double red_lng) {
        this.red_lng = red_lng;
    }

    public void setRed_osn(String red_osn) {
        this.red_osn = red_osn;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
