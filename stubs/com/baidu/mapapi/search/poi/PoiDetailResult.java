// Stand-in for Baidu search SDK's PoiDetailResult (com.baidu.mapapi.search.poi): details of one place (older form).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
