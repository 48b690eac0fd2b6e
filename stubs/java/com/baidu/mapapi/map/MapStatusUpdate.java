/**
 * Stand-in for Baidu Map's MapStatusUpdate: a camera change for BaiduMap.setMapStatus /
 * animateMapStatus.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
