/*
 * Reverse-geocodes the map's centre each time the user finishes moving the Baidu map; the start
 * and in-progress callbacks do nothing.
 */
package io.cxc.user.ui.common.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final SelectAddressActivity activity;

    MapStatusListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus arg0) {
        // The status is read from baiduMap rather than from the callback argument, and its target,
        // the centre point, becomes the location geoCoder looks up.
        MapStatus mapStatus = activity.baiduMap.getMapStatus();
        LatLng target = mapStatus.target;
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));
    }

    @Override
    public void onMapStatusChange(MapStatus arg0) {
    }
}
