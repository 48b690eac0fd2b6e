/**
 * Stand-in for Baidu Map's Overlay: something drawn on the map (a Marker or a Circle), held in
 * memory by its BaiduMap.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {

    BaiduMap map;
    int zIndex;
    boolean visible = true;
    /** Draw order among overlays of the same zIndex: the order they were added in. */
    long order;
    /** Non-zero once Marker.setToTop() was called; such overlays are drawn above all others. */
    long topOrder;

    Overlay() {
    }

    public void remove() {
        if (map != null) {
            BaiduMap owner = map;
            map = null;
            owner.removeOverlay(this);
        }
    }
}
