// Stand-in for Baidu map SDK's CoordTrans (com.baidu.mapsdkplatform.comapi.util): coordinate conversion, computed here.
package com.baidu.mapsdkplatform.comapi.util;

import com.baidu.mapapi.model.LatLng;

public class CoordTrans {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** GCJ-02 to BD-09. */
    public static LatLng gcjToBaidu(LatLng gcj) {
        double x = gcj.longitude;
        double y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
