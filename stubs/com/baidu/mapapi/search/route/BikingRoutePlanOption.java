// Stand-in for Baidu search SDK's BikingRoutePlanOption (com.baidu.mapapi.search.route): route planning options; route search
// is not available here (see com.baidu.platform.base.a_2).
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {
}
