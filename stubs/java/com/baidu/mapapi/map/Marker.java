/**
 * Stand-in for Baidu Map's Marker: an icon at a position, carrying the Bundle it was added with.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    final LatLng position;
    BitmapDescriptor icon;
    private final Bundle extraInfo;
    final boolean draggable;
    final boolean perspective;

    Marker(LatLng position, BitmapDescriptor icon, Bundle extraInfo, boolean draggable, boolean perspective) {
        this.position = position;
        this.icon = icon;
        this.extraInfo = extraInfo;
        this.draggable = draggable;
        this.perspective = perspective;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setIcon(BitmapDescriptor icon) {
        if (icon == null) {
            throw new IllegalArgumentException("marker's icon can not be null");
        }
        this.icon = icon;
        if (map != null) {
            map.overlaysChanged();
        }
    }

    /** Draws this marker above every other overlay. */
    public void setToTop() {
        if (map != null) {
            map.bringToTop(this);
        }
    }
}
