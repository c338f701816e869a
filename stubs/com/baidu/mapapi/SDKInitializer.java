// Stand-in for Baidu map SDK's SDKInitializer (com.baidu.mapapi). No SDK key check or native library is needed; only the coordinate type is kept.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static CoordType sCoordType = CoordType.BD09LL;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
        sCoordType = coordType == null ? CoordType.BD09LL : coordType;
    }

    public static CoordType getCoordType() {
        return sCoordType;
    }
}
