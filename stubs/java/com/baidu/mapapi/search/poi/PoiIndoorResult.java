/**
 * Stand-in for Baidu Map search's PoiIndoorResult: an indoor search result (the stand-in has no indoor search).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {

    PoiIndoorResult() {
    }
}
