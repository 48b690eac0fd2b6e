/**
 * Stand-in for Baidu Map search's PoiDetailSearchResult: the details of places by uid (the stand-in never looks details up).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {

    PoiDetailSearchResult() {
    }
}
