// Stand-in for Baidu map SDK's BaiduMapRoutePlan (com.baidu.mapapi.utils.route): hands a route to the Baidu Map app
// (or its web page); neither is available here, so nothing opens and each call answers false.
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {

    public static void setSupportWebRoute(boolean support) {
    }

    public static boolean openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        return false;
    }

    public static boolean openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        return false;
    }

    public static boolean openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        return false;
    }

    public static void finish(Context context) {
    }
}
