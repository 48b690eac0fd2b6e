/**
 * Stand-in for Baidu Map search's ReverseGeoCodeResult: the address of a point and the places
 * around it, nearest first.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    private final String address;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(ERRORNO error, String address, List<PoiInfo> poiList) {
        this.error = error;
        this.address = address;
        this.poiList = poiList;
    }

    public String getAddress() {
        return address;
    }

    /** Null when nothing was found. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
