/*
 * Carries a tapped red packet from the map to the main screen: its id, avatar, name, address and
 * the Marker that was tapped. It is filled only through setters, so any field a sender skips stays
 * at its default.
 */
package io.cxc.user.eventbus;

import com.baidu.mapapi.map.Marker;

/**
 * A red packet tapped on the map: the main screen shows it in its red-packet dialog.
 */
public class RedPacketClickEvent {
    private int id;
    private String avatar;
    private String name;
    private String address;
    /**
     * This is the tapped map marker itself, so the receiver can act on that exact spot on the map.
     */
    private Marker marker;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
