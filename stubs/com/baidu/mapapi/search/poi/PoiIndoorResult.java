// Stand-in for Baidu search SDK's PoiIndoorResult (com.baidu.mapapi.search.poi): places found inside a building.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
