/*
 * A read-only view of one trace point, such as a history track's start or end, with position,
 * time, accuracy, heading, height and speed.
 */
package com.framework.third.service.bd.trace.model;

import com.framework.third.service.bd.map.model.LatLngInfo;

public interface PointInterface {

    String getCoordType(); //	坐标系
    int getDirection(); //	行驶方向，单位：度
    double getHeight(); //	高程，单位：米
    long getLocTime(); //	位置时间戳
    LatLngInfo getLocation(); //	经纬度
    double getRadius(); //	定位精度，单位：米
    double getSpeed(); //	瞬时速度，单位：米/秒
}
