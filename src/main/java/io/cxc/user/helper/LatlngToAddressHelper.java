/*
 * Turns a coordinate into a city name and address through Baidu reverse geocoding and passes both
 * strings to a callback supplied by the caller. build returns a shared helper that it creates
 * lazily. latlngToAddress starts the request and registers a listener. That listener's
 * reverse-geocode callback frees the GeoCoder, then reports the first POI's city with the address,
 * or empty strings on failure.
 */
package io.cxc.user.helper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

/**
 * One shared instance; each call uses its own GeoCoder and listener.
 */
public class LatlngToAddressHelper {
    /**
     * Held statically once the first build call creates it, so later calls get this same object.
     */
    private static LatlngToAddressHelper mHelper;

    private LatlngToAddressHelper() {
    }

    /**
     * 创建
     */
    public static LatlngToAddressHelper build() {
        if (mHelper == null) {
            mHelper = new LatlngToAddressHelper();
        }
        return mHelper;
    }

    public void latlngToAddress(LatLng latLng, final OnFinishListener listener) {
        // Each call keeps its own listener and GeoCoder, so every result goes to its own caller.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        // 发起反地理编码请求(经纬度->地址信息)
        ReverseGeoCodeOption reverseGeoCodeOption = new
                ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        // 发起反地理编码请求
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            // Only reverse geocoding is requested here, so this forward-geocode callback has
            // nothing to handle.
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Destroyed before any branch runs, so the GeoCoder is released on success, on an
                // empty POI list and on error alike.
                geoCoder.destroy();
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> poiList = result.getPoiList();
                    // A successful result with no POI reports an empty city with the address.
                    if (poiList == null || poiList.size() == 0) {
                        listener.finish("", result.getAddress());
                        return;
                    }
                    // Only the first POI's city is used. For example, a result with three POIs
                    // reports the city at index 0 alongside the overall address.
                    String cityName = poiList.get(0).city;
                    listener.finish(cityName, result.getAddress());
                } else {
                    // A null result or any error code still calls back, with both strings empty.
                    listener.finish("", "");
                }
            }
        });
    }

    public interface OnFinishListener {
        void finish(String city, String address);
    }
}
