// Stand-in for Baidu map SDK's AreaUtil (com.baidu.mapapi.utils): computed here.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public class AreaUtil {

    /** Area in square metres of the box with these two opposite corners. */
    public static double calculateArea(LatLng northeast, LatLng southwest) {
        if (northeast == null || southwest == null) {
            return 0;
        }
        double height = DistanceUtil.getDistance(new LatLng(northeast.latitude, southwest.longitude), southwest);
        double midLat = (northeast.latitude + southwest.latitude) / 2;
        double width = DistanceUtil.getDistance(new LatLng(midLat, southwest.longitude), new LatLng(midLat, northeast.longitude));
        return width * height;
    }

    /** Area in square metres of the polygon through these points (shoelace formula on a local plane). */
    public static double calculateArea(List<LatLng> points) {
        if (points == null || points.size() < 3) {
            return 0;
        }
        double lat0 = Math.toRadians(points.get(0).latitude);
        double sum = 0;
        int n = points.size();
        for (int i = 0; i < n; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get((i + 1) % n);
            double ax = Math.toRadians(a.longitude) * Math.cos(lat0) * DistanceUtil.EARTH_RADIUS;
            double ay = Math.toRadians(a.latitude) * DistanceUtil.EARTH_RADIUS;
            double bx = Math.toRadians(b.longitude) * Math.cos(lat0) * DistanceUtil.EARTH_RADIUS;
            double by = Math.toRadians(b.latitude) * DistanceUtil.EARTH_RADIUS;
            sum += ax * by - bx * ay;
        }
        return Math.abs(sum) / 2;
    }
}
