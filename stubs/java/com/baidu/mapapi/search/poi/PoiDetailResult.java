/**
 * Stand-in for Baidu Map search's PoiDetailResult: the details of one place (the stand-in never looks details up).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    PoiDetailResult() {
    }
}
