/*
 * Acts only when a map camera change finishes, handing the final status to the fragment, which
 * asks for a fresh location fix once the centre is over 3500 from the held position.
 */
package io.cxc.user.ui.main.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final HomeRedPacketMapFragment fragment;

    MapStatusListener(HomeRedPacketMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        fragment.requestLocationIfMoved(mapStatus);
    }
}
