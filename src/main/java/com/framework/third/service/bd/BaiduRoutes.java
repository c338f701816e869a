/*
 * Holds the router paths for the Baidu map, location and trace services, plus the id used for the
 * foreground notification.
 */
package com.framework.third.service.bd;

public interface BaiduRoutes {
    /**
     * 百度地图 地图处理服务
     */
    String MAP_SERVICE = "/third_service/bd_map/api";
    /**
     * 百度地图 定位工具类
     */
    String LOCATION_SERVICE = "/third_service/bd_location/api";
    /**
     * 百度地图 鹰眼服务
     */
    String TRACE_SERVICE = "/third_service/bd_trace/api";
    /**
     * 通知栏ID
     */
    int FOREGROUND_NOTIFICATION_ID = 1;
}
