/*
 * Router-registered map service that initializes the map SDK, hands out new BDMapServiceImpl
 * instances, and wraps SDK utilities for area, distance, nearest point, circle and polygon
 * containment, conversion to BD-09LL, and launching route plans or navigation. Framework
 * LatLngInfo values pass through CustomClassToSdkUtils into SDK points and back. The WGS-84,
 * GCJ-02 and BD-09 conversions are computed locally without the SDK. The GCJ-02 offset comes from
 * the transformLat and transformLng series scaled by the ellipsoid constants and is applied only
 * inside the outOfChina box. BD-09 adds a polar perturbation and a fixed shift on top of GCJ-02.
 */
package com.framework.third.bd.map;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.AreaUtil;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.SpatialRelationUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.framework.router.facade.annotation.Route;
import com.framework.third.service.bd.map.BDMapCreatorService;
import com.framework.third.service.bd.map.BDMapService;
import com.framework.third.service.bd.map.model.LatLngInfo;

import java.util.List;

@Route(path = "/third_service/bd_map/api")
public class BDMapCreatorServiceImpl implements BDMapCreatorService {
    //X_PI 是 pi * 3000.0 / 180.0
    private static final double X_PI = 52.35987755982988;
    //长半轴
    private final static double SEMI_MAJOR_AXIS = 6378245.0;
    //偏心率平方
    private final static double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    @Override
    public void init(Context context) {
        // The application context is used rather than the given one, so callers may pass any kind
        // of context.
        SDKInitializer.initialize(context.getApplicationContext());
    }

    @Override
    public double calculateArea(LatLngInfo firstLatlng, LatLngInfo secondLatlng) {
        // Both points are converted to SDK points and the area comes entirely from the SDK's area
        // utility.
        return AreaUtil.calculateArea(CustomClassToSdkUtils.toLatLng(firstLatlng), CustomClassToSdkUtils.toLatLng(secondLatlng));
    }

    @Override
    public double calculateArea(List<LatLngInfo> data) {
        return AreaUtil.calculateArea(CustomClassToSdkUtils.toLatLngs(data));
    }

    @Override
    public BDMapService create() {
        // Each call returns a new, independent map service instance.
        return new BDMapServiceImpl();
    }

    @Override
    public LatLngInfo bd09ToGcj02(LatLngInfo source) {
        // Reverses gcj02ToBd09 by removing the fixed shift (0.0065 in longitude, 0.006 in
        // latitude), moving to polar form, subtracting the radius and angle perturbations and
        // converting back. Here the perturbations are evaluated on the shifted coordinates, while
        // gcj02ToBd09 evaluates them on unshifted ones, so a round trip is close but not exact;
        // there is no box check.
        double lng = source.longitude - 0.0065;
        double lat = source.latitude - 0.006;
        double z = Math.sqrt(lng * lng + lat * lat) - 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) - 0.000003 * Math.cos(lng * X_PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new LatLngInfo(gg_lat, gg_lng);
    }

    @Override
    public LatLngInfo wgs84ToGcj02(LatLngInfo source) {
        // Outside the box the input object itself is returned and no offset is applied; for
        // example, longitude 139.69 exceeds 137.8347, so that point comes back unchanged.
        if (outOfChina(source.longitude, source.latitude)) {
            return source;
        } else {
            double longitude = source.longitude;
            double latitude = source.latitude;
            // The series are evaluated on offsets from longitude 105 and latitude 35, not on the
            // raw coordinates.
            double dLat = transformLat(longitude - 105.0, latitude - 35.0);
            double dLng = transformLng(longitude - 105.0, latitude - 35.0);
            double radLat = latitude / 180.0 * Math.PI;
            double magic = Math.sin(radLat);
            // magic becomes 1 − e²·sin²φ for the point's latitude φ, the factor shared by both
            // radii of curvature below.
            magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            // Dividing by the meridian radius of curvature a(1−e²)/magic^1.5 times π/180, the
            // length of one degree of latitude, turns the series value into degrees; the next line
            // does the same with the length of one degree along the parallel, a/√magic·cosφ·π/180.
            dLat = (dLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI);
            dLng = (dLng * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
            double mgLat = latitude + dLat;
            double mgLng = longitude + dLng;
            return new LatLngInfo(mgLat, mgLng);
        }
    }

    @Override
    public LatLngInfo gcj02ToWGS84(LatLngInfo destination) {
        if (outOfChina(destination.longitude, destination.latitude)) {
            return destination;
        }
        // One-step inverse: the forward offset is computed at the GCJ-02 point itself, because the
        // WGS-84 point it came from is unknown.
        double d_longitude = destination.longitude - 105.0;
        double d_latitude = destination.latitude - 35.0;
        double dLat = transformLat(d_longitude, d_latitude);
        double dLng = transformLng(d_longitude, d_latitude);
        double radLat = destination.latitude / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (SEMI_MAJOR_AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
        double mgLat = destination.latitude + dLat;
        double mgLng = destination.longitude + dLng;
        // 2·p − (p + d) equals p − d; for example, latitude 30.000 with a computed offset of
        // +0.002 gives mgLat 30.002 and a result of 29.998, which is accurate only as far as the
        // offset changes little over that distance.
        return new LatLngInfo(destination.latitude * 2 - mgLat, destination.longitude * 2 - mgLng);
    }

    @Override
    public LatLngInfo gcj02ToBd09(LatLngInfo destination) {
        double x = destination.longitude, y = destination.latitude;
        // Adds small sinusoidal perturbations to the polar radius and angle, then the fixed shift
        // after converting back; with no box check, every input is shifted.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(destination.latitude * X_PI);
        double theta = Math.atan2(destination.latitude, destination.longitude) + 0.000003 * Math.cos(destination.longitude * X_PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLngInfo(bd_lat, bd_lng);
    }

    @Override
    public LatLngInfo wgs84ToBd09(LatLngInfo destination) {
        // Only the first step checks the box, so a point outside it passes through wgs84ToGcj02
        // unchanged and still gets the BD-09 shift from gcj02ToBd09.
        return gcj02ToBd09(wgs84ToGcj02(destination));
    }

    @Override
    public LatLngInfo bd09ToWGS84(LatLngInfo destination) {
        // The box check in gcj02ToWGS84 is applied to the GCJ-02 point that bd09ToGcj02 has
        // already produced.
        return gcj02ToWGS84(bd09ToGcj02(destination));
    }

    @Override
    public double getDistance(LatLngInfo firstLatLng, LatLngInfo secondLatLng) {
        return DistanceUtil.getDistance(CustomClassToSdkUtils.toLatLng(firstLatLng), CustomClassToSdkUtils.toLatLng(secondLatLng));
    }


    @Override
    public LatLngInfo getNearestPointFromLine(List<LatLngInfo> point, LatLngInfo latLngInfo) {
        // The list is the polyline as ordered points; the nearest point the SDK finds is converted
        // back to LatLngInfo.
        return CustomClassToSdkUtils.toLatLngInfo(SpatialRelationUtil.getNearestPointFromLine(CustomClassToSdkUtils.toLatLngs(point), CustomClassToSdkUtils.toLatLng(latLngInfo)));
    }

    @Override
    public boolean isCircleContainsPoint(LatLngInfo point, int radius, LatLngInfo pt) {
        // The first point is the centre, and radius is handed to the SDK unchanged as an int.
        return SpatialRelationUtil.isCircleContainsPoint(CustomClassToSdkUtils.toLatLng(point), radius, CustomClassToSdkUtils.toLatLng(pt));
    }

    @Override
    public boolean isPolygonContainsPoint(List<LatLngInfo> points, LatLngInfo pt) {
        return SpatialRelationUtil.isPolygonContainsPoint(CustomClassToSdkUtils.toLatLngs(points), CustomClassToSdkUtils.toLatLng(pt));
    }

    @Override
    public void openBaiduMapDrivingRoute(Context context, LatLngInfo startLatLng, String startName, LatLngInfo endLatLng, String endName, boolean isSupportWeb) {
        //设置是否使用百度地图客户端外的其他应用实现驾车路线规划。
        BaiduMapRoutePlan.setSupportWebRoute(isSupportWeb);
        RouteParaOption para = new RouteParaOption()
                .startPoint(CustomClassToSdkUtils.toLatLng(startLatLng))
                .endPoint(CustomClassToSdkUtils.toLatLng(endLatLng))
                .startName(startName)
                .endName(endName);
        // Any exception from the launch is printed and swallowed, so the caller gets no signal
        // about whether the route opened, and the finish call below still runs.
        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 关闭该页面
        BaiduMapRoutePlan.finish(context);
    }

    @Override
    public void openBaiduMapTransitRoute(Context context, LatLngInfo startLatLng, String startName, LatLngInfo endLatLng, String endName, boolean isSupportWeb) {
        //设置是否使用百度地图客户端外的其他应用实现公交路线规划。
        BaiduMapRoutePlan.setSupportWebRoute(isSupportWeb);
        // Same flow as the driving route, with the bus strategy set to the recommended way.
        RouteParaOption para = new RouteParaOption()
                .startPoint(CustomClassToSdkUtils.toLatLng(startLatLng))
                .endPoint(CustomClassToSdkUtils.toLatLng(endLatLng))
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way)
                .startName(startName)
                .endName(endName);
        try {
            BaiduMapRoutePlan.openBaiduMapTransitRoute(para, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 关闭该页面
        BaiduMapRoutePlan.finish(context);
    }

    @Override
    public void openBaiduMapWalkRoute(Context context, LatLngInfo startLatLng, String startName, LatLngInfo endLatLng, String endName, boolean isSupportWeb) {
        //设置是否使用百度地图客户端外的其他应用实现步行路线规划。
        BaiduMapRoutePlan.setSupportWebRoute(isSupportWeb);
        RouteParaOption para = new RouteParaOption()
                .startPoint(CustomClassToSdkUtils.toLatLng(startLatLng))
                .endPoint(CustomClassToSdkUtils.toLatLng(endLatLng))
                .startName(startName)
                .endName(endName);
        try {
            BaiduMapRoutePlan.openBaiduMapWalkingRoute(para, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 关闭该页面
        BaiduMapRoutePlan.finish(context);
    }

    @Override
    public void openBaiduMapWalkNavi(Context context, LatLngInfo startLatLng, String startName, LatLngInfo endLatLng, String endName, boolean isSupportWeb) {
        //设置是否使用百度地图客户端外的其他应用实现导航。
        BaiduMapNavigation.setSupportWebNavi(isSupportWeb);
        NaviParaOption para = new NaviParaOption()
                .startPoint(CustomClassToSdkUtils.toLatLng(startLatLng))
                .endPoint(CustomClassToSdkUtils.toLatLng(endLatLng))
                .startName(startName)
                .endName(endName);
        // Only BaiduMapAppNotSupportNaviException is caught here; any other exception reaches the
        // caller and skips the finish call.
        try {
            BaiduMapNavigation.openBaiduMapWalkNavi(para, context);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
        }

        // 关闭该页面
        BaiduMapNavigation.finish(context);
    }

    @Override
    public void openBaiduMapBikeNavi(Context context, LatLngInfo startLatLng, String startName, LatLngInfo endLatLng, String endName, boolean isSupportWeb) {
        //设置是否使用百度地图客户端外的其他应用实现导航。
        BaiduMapNavigation.setSupportWebNavi(isSupportWeb);
        NaviParaOption para = new NaviParaOption()
                .startPoint(CustomClassToSdkUtils.toLatLng(startLatLng))
                .endPoint(CustomClassToSdkUtils.toLatLng(endLatLng))
                .startName(startName)
                .endName(endName);
        try {
            // Same narrow catch as walk navigation, with the same effect on finish.
            BaiduMapNavigation.openBaiduMapBikeNavi(para, context);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
        }

        // 关闭该页面
        BaiduMapNavigation.finish(context);
    }

    @Override
    public void openBaiduMapNavi(Context context, LatLngInfo startLatLng, String startName, LatLngInfo endLatLng, String endName, boolean isSupportWeb) {
        //设置是否使用百度地图客户端外的其他应用实现导航。
        BaiduMapNavigation.setSupportWebNavi(isSupportWeb);
        NaviParaOption para = new NaviParaOption()
                .startPoint(CustomClassToSdkUtils.toLatLng(startLatLng))
                .endPoint(CustomClassToSdkUtils.toLatLng(endLatLng))
                .startName(startName)
                .endName(endName);
        try {
            // Same narrow catch as walk navigation, with the same effect on finish.
            BaiduMapNavigation.openBaiduMapNavi(para, context);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
        }

        // 关闭该页面
        BaiduMapNavigation.finish(context);
    }

    @Override
    public LatLngInfo toBD09LLFromGps(LatLngInfo gpsLatlng) {
        // A new converter is built for each call, with GPS declared as the source type, and the
        // SDK's result is mapped back to LatLngInfo.
        return CustomClassToSdkUtils.toLatLngInfo(new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(CustomClassToSdkUtils.toLatLng(gpsLatlng)).convert());
    }

    @Override
    public LatLngInfo toBD09LLFromOtherPlatform(LatLngInfo otherPlatformLatlng) {
        // Same converter chain as toBD09LLFromGps, with COMMON declared as the source type.
        return CustomClassToSdkUtils.toLatLngInfo(new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON).coord(CustomClassToSdkUtils.toLatLng(otherPlatformLatlng)).convert());
    }

    @Override
    public LatLngInfo toBD09LLFromBD09MC(LatLngInfo bd09mcLatlng) {
        // Same converter chain, with BD09MC declared as the source type.
        return CustomClassToSdkUtils.toLatLngInfo(new CoordinateConverter().from(CoordinateConverter.CoordType.BD09MC).coord(CustomClassToSdkUtils.toLatLng(bd09mcLatlng)).convert());
    }

    /**
     * 判断是否不在中国
     *
     * @param lng 经度
     * @param lat 纬度
     * @return {@code true}: 不在中国<br>{@code false}: 在中国
     */
    private static boolean outOfChina(double lng, double lat) {
        // 该区域为 72.004E - 137.8347E & 0.8293N - 55.8271N 之间
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * 纬度转换
     *
     * @param lng 经度
     * @param lat 纬度
     * @return 转换结果
     */
    private static double transformLat(double lng, double lat) {
        // Polynomial part in the offset coordinates; the square root takes |lng| so that negative
        // offsets, west of 105, stay defined.
        double ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(Math.abs(lng));
        // Each of the next lines adds a sine series scaled by 2/3; this one depends only on lng
        // and the two after it only on lat.
        ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * Math.PI) + 40.0 * Math.sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * Math.PI) + 320 * Math.sin(lat * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 经度转换
     *
     * @param lng 经度
     * @param lat 纬度
     * @return 转换结果
     */
    private static double transformLng(double lng, double lat) {
        // Counterpart of transformLat, with a base of 300 instead of −100; |lng| again keeps the
        // square root defined.
        double ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        // Unlike transformLat, the last two series depend on lng rather than lat.
        ret += (20.0 * Math.sin(lng * Math.PI) + 40.0 * Math.sin(lng / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lng / 12.0 * Math.PI) + 300.0 * Math.sin(lng / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }


}
