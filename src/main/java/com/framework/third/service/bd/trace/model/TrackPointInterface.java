package com.framework.third.service.bd.trace.model;

import com.framework.third.service.bd.map.model.LatLngInfo;

import java.util.Map;

/**
 * One entry of getTrackPoints. Per the response notes, locTime is in seconds. getColumns holds the
 * custom attributes.
 */
public interface TrackPointInterface {

    long getLocTime(); //	位置时间戳
    LatLngInfo getLocation(); //	经纬度
    double getRadius(); //	定位精度，单位：米
    int getDirection(); //	行驶方向，单位：度
    int getSupplement(); //	补偿项
    String getTransportMode(); //	交通方式
    double getSpeed(); //	瞬时速度，单位：米/秒
    String getRoadName(); //	道路名称
    String getLocateMode(); //	定位方式
    String getRoadGrade(); //	道路等级
    /**
     * This is a String while getLocTime is a number, so they cannot be compared directly.
     */
    String getCreateTime(); //	采集点列入服务时间

    /**
     * 自定义属性
     * @return
     */
    Map<String,String> getColumns();
}
