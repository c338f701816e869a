package com.framework.third.service.bd.map;

import android.content.Context;

import com.framework.router.facade.template.IProvider;
import com.framework.third.service.bd.map.model.LatLngInfo;

import java.util.List;

/**
 * @Describe 百度地图创建服务
 */
public interface BDMapCreatorService extends IProvider {
    /**
     * 创建百度地图服务
     *
     * @return 返回接口服务实例
     */
    BDMapService create();

    /**
     * 计算距离
     *
     * @param start 开始点
     * @param end   结束点
     * @return 距离，单位：米
     */
    double getDistance(LatLngInfo start, LatLngInfo end);

    /**
     * 计算面积
     *
     * @param leftBottom 地图屏幕的左下点
     * @param rightTop   地图屏幕的右上点
     * @return 返回面积，单位：平方米
     */
    double calculateArea(LatLngInfo leftBottom, LatLngInfo rightTop);

    /**
     * 计算面积
     *
     * @param points 多边形的点集合
     * @return 返回多边形的面积，单位：平方米
     */
    double calculateArea(List<LatLngInfo> points);

    /**
     * 判断点是否在圆内
     *
     * @param center 圆心
     * @param radius 半径
     * @param point  点
     * @return 在圆内返回true，否则返回false
     */
    boolean isCircleContainsPoint(LatLngInfo center, int radius, LatLngInfo point);

    /**
     * 判断点是不是在多边形内
     *
     * @param points 点集合
     * @param point  点
     * @return 返回true表示在多边形内，否则在多边形外
     */
    boolean isPolygonContainsPoint(List<LatLngInfo> points, LatLngInfo point);

    /**
     * 在指定集合中获取距离指定点最近的点
     *
     * @param line   路线点集合
     * @param target 指定的点
     * @return 返回最近的点
     */
    LatLngInfo getNearestPointFromLine(List<LatLngInfo> line, LatLngInfo target);

    /**
     * 坐标转换器，从GPS到BD09
     *
     * @param point 点
     * @return 返回转换后的点
     */
    LatLngInfo wgs84ToBd09(LatLngInfo point);

    /**
     * 坐标转换器，从GPS到GCJ02
     *
     * @param point 点
     * @return 返回转换后的点
     */
    LatLngInfo wgs84ToGcj02(LatLngInfo point);

    /**
     * 坐标转换器，BD09到GCJ02
     *
     * @param point 点
     * @return 返回转换后的点
     */
    LatLngInfo bd09ToGcj02(LatLngInfo point);

    /**
     * 坐标转换器，BD09到GPS
     *
     * @param point 点
     * @return 返回转换后的点
     */
    LatLngInfo bd09ToWGS84(LatLngInfo point);

    /**
     * 坐标转换器，GCJ02到BD09
     *
     * @param point 点
     * @return 返回转换后的点
     */
    LatLngInfo gcj02ToBd09(LatLngInfo point);

    /**
     * 坐标转换器，GCJ02到GPS
     *
     * @param point 点
     * @return 返回转换后的点
     */
    LatLngInfo gcj02ToWGS84(LatLngInfo point);

    /**
     * 坐标转换器，BD09MC（百度墨卡托坐标系）转BD09（百度加密坐标系）
     *
     * @param point 点
     */
    LatLngInfo toBD09LLFromBD09MC(LatLngInfo point);

    /**
     * 坐标转换器，GPS转BD09
     *
     * @param point 点
     */
    LatLngInfo toBD09LLFromGps(LatLngInfo point);

    /**
     * 坐标转换器，其它坐标系转BD09
     *
     * @param point 点
     */
    LatLngInfo toBD09LLFromOtherPlatform(LatLngInfo point);

// <editor-fold defaultstate="collapsed" desc="打开各地图导航应用">

    void openBaiduMapDrivingRoute(Context context, LatLngInfo startLL, String start, LatLngInfo endLL, String end, boolean isToBD09);

    /**
     * Same parameters as the driving-route opener above: start and end points with display names,
     * plus the isToBD09 switch passed per call.
     */
    void openBaiduMapWalkRoute(Context context, LatLngInfo startLL, String start, LatLngInfo endLL, String end, boolean isToBD09);

    /**
     * Same parameter list as the walking-route opener; only the kind of route differs.
     */
    void openBaiduMapTransitRoute(Context context, LatLngInfo startLL, String start, LatLngInfo endLL, String end, boolean isToBD09);

    /**
     * Keeps the shared parameter order: start point, start name, end point, end name, then
     * isToBD09. Swapping the LatLngInfo and String pairs still compiles only if both types are
     * swapped together.
     */
    void openBaiduMapNavi(Context context, LatLngInfo startLL, String start, LatLngInfo endLL, String end, boolean isToBD09);

    /**
     * Same parameter list as the other openers; isToBD09 is chosen by the caller on every call.
     */
    void openBaiduMapBikeNavi(Context context, LatLngInfo startLL, String start, LatLngInfo endLL, String end, boolean isToBD09);

    /**
     * Last of the openers; all six take the same arguments, so a new opener should follow the same
     * order.
     */
    void openBaiduMapWalkNavi(Context context, LatLngInfo startLL, String start, LatLngInfo endLL, String end, boolean isToBD09);

// </editor-fold>
}
