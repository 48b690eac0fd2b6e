/**
 * Stand-in for Baidu Map's Circle: what BaiduMap.addOverlay returns for CircleOptions.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {

    final LatLng center;
    final int radius;
    final int fillColor;

    Circle(LatLng center, int radius, int fillColor) {
        this.center = center;
        this.radius = radius;
        this.fillColor = fillColor;
    }
}
