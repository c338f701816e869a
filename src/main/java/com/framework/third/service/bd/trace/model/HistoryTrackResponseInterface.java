package com.framework.third.service.bd.trace.model;

import java.util.List;

/**
 * Response to BDTraceService.requestHistoryTrack, delivered through OnHistoryTrackCallback. Check
 * isSuccess before reading the other values.
 */
public interface HistoryTrackResponseInterface {


    //--------------------------------
    //  历史轨迹字段说明	应答(Response) 字段说明
    //  message	提示信息
    //  total	总点数
    //  distance	总里程，单位：米
    //  tollDistance	收费路段里程，单位：米
    //  points	轨迹集合
    //  locTime	位置时间戳，单位：秒
    //  latitude/longitude	纬度/经度
    //  radius	定位精度(米)
    //  direction	行驶方向，单位：度
    //  supplement	补偿项
    //  transport_mode	交通方式
    //  coord_type	坐标系
    //  height	高程，单位：米
    //  speed	瞬时速度，单位：米/秒
    //  --------------------------------

    boolean isSuccess();

    String getMessage();

    int getTag();

    String getEntityName();

    int getTotal();

    /**
     * Metres. getTollDistance measures the toll-road part of this same total.
     */
    double getDistance();

    double getLowSpeedDistance();

    double getTollDistance();

    PointInterface getStartPoint();

    PointInterface getEndPoint();

    List<TrackPointInterface> getTrackPoints();

    int getSize();
}
