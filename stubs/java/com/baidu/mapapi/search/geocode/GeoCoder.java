/**
 * Stand-in for Baidu Map search's GeoCoder. It answers from the stand-in's small place table
 * ({@link com.baidu.mapapi.search.core.StandInPlaces}) instead of Baidu's servers: geocode finds the
 * place an address names; reverseGeoCode lists the places within {@value #NEAR_METRES} m of the
 * point, nearest first, and gives the nearest one's address. Results reach the listener set at the
 * time of delivery, on the main looper, as with the SDK; nothing found gives RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.List;

public class GeoCoder {

    static final int NEAR_METRES = 5000;
    private static final int MAX_POIS = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null || option.address == null) {
            return false;
        }
        PoiInfo place = StandInPlaces.find(option.city, option.address);
        final GeoCodeResult result = place == null
                ? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, option.address)
                : new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, place.getLocation(), option.address);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener current = listener;
                if (!destroyed && current != null) {
                    current.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        LatLng point = option.location;
        List<PoiInfo> places = StandInPlaces.near(point, NEAR_METRES, MAX_POIS);
        final ReverseGeoCodeResult result;
        if (places.isEmpty()) {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null);
        } else {
            PoiInfo nearest = places.get(0);
            String street = nearest.getAddress() == null || nearest.getAddress().isEmpty()
                    ? nearest.getName() : nearest.getAddress();
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, nearest.getCity() + street, places);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener current = listener;
                if (!destroyed && current != null) {
                    current.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
