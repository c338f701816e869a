// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.base.SearchType), under the obfuscated name the
// first commit's SDK files use. The kinds of search.
package com.baidu.platform.base;

public enum SearchType {
    TRANSIT_ROUTE,
    MASS_TRANSIT_ROUTE,
    WALK_ROUTE,
    INDOOR_ROUTE,
    DRIVE_ROUTE,
    BIKE_ROUTE,
    POI_DETAIL_SHARE,
    LOCATION_SEARCH_SHARE,
    ROUTE_PLAN_SHARE,
    WEATHER_SEARCH
}
