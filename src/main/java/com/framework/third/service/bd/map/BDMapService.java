package com.framework.third.service.bd.map;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.framework.third.service.bd.location.BDLocationService;
import com.framework.third.service.bd.location.LocationCallBack;
import com.framework.third.service.bd.location.LocationInfo;
import com.framework.third.service.bd.map.listener.OnGetPoiDetailListener;
import com.framework.third.service.bd.map.listener.OnGetPoiResultListener;
import com.framework.third.service.bd.map.listener.OnMapClickListener;
import com.framework.third.service.bd.map.listener.OnMapDoubleClickListener;
import com.framework.third.service.bd.map.listener.OnMapLoadedCallback;
import com.framework.third.service.bd.map.listener.OnMapLongClickListener;
import com.framework.third.service.bd.map.listener.OnMapRenderCallback;
import com.framework.third.service.bd.map.listener.OnMapStatusChangeListener;
import com.framework.third.service.bd.map.listener.OnMapTouchListener;
import com.framework.third.service.bd.map.listener.OnMarkerClickListener;
import com.framework.third.service.bd.map.listener.OnPolylineClickListener;
import com.framework.third.service.bd.map.listener.SnapshotReadyCallback;
import com.framework.third.service.bd.map.model.LatLngInfo;
import com.framework.third.service.bd.map.model.MapStatusUpdateInfo;
import com.framework.third.service.bd.map.model.MarkerInterface;

import java.util.List;

/**
 * @Describe 百度地图服务接口
 */
public interface BDMapService {

    View initBaiduMap(Context context);

    /**
     * MapOptions can only come from MapOptions.factory(); its fields start at the defaults
     * declared there, such as the normal map type and most gestures on.
     */
    View initBaiduMap(Context context, MapOptions config);

    void removeBaiduMap();

    void setBaiduHeatMapEnabled(boolean isFlag);

    void setMapType(int type);

    void setTrafficEnabled(boolean enabled);

    boolean isShowScaleControl();

    int getScaleControlViewHeight();

    int getScaleControlViewWidth();

    /**
     * MapOptions leaves scaleControlPosition null unless setScaleControlPosition is called.
     */
    Point getScaleControlPosition();

    /**
     * MapOptions leaves zoomControlsPosition null unless setZoomControlsPosition is called.
     */
    Point getZoomControlsPosition();

    void setLocationCallBack(LocationCallBack callBack);

    BDLocationService getBDLocationService();

    void setMyLocationData(LocationInfo locationInfo);

    /**
     * zoomLevel is a float, but getMapLevel returns an int, so a fractional level cannot be read
     * back exactly.
     */
    void gotoMyLocationSite(LocationInfo location, float zoomLevel);

    /**
     * 对地图进行截屏
     *
     * @param rect     范围矩形
     * @param snapshot 截屏回调
     */
    void snapshotScope(Rect rect, SnapshotReadyCallback snapshot);

    /**
     * Returns nothing; the detail arrives only through the listener.
     */
    void searchPoiDetails(String uid, OnGetPoiDetailListener listener);

    /**
     * Paging starts from the options' defaults: pageNum 0 and pageCapacity 10. Results arrive only
     * through the listener.
     */
    void searchNearby(PoiNearbySearchOptions options, OnGetPoiResultListener listener);

    /**
     * Uses the same paging defaults as the nearby search, pageNum 0 and pageCapacity 10. The
     * options do not check city or keyword for null.
     */
    void searchInCity(PoiCitySearchOptions options, OnGetPoiResultListener listener);

    void setOnMapTouchListener(OnMapTouchListener listener);

    /**
     * 在屏幕上绘制一个圆心为center，半径为radius，color颜色的圆形
     *
     * @param center 地理坐标
     * @param radius 圆形半径，单位米
     * @param color  圆要素的颜色
     */
    void addCircle(LatLngInfo center, int radius, int color);

    /**
     * 在屏幕上绘制一个圆心为center，半径为radius的圆形
     *
     * @param center      地理坐标
     * @param radius      圆形半径，单位米
     * @param borderColor 圆要素的边框颜色
     * @param borderWidth 圆要素的边框宽度
     * @param color       圆要素的颜色
     * @param extraInfo   额外信息
     */
    void addCircle(LatLngInfo center, int radius, int borderColor, int borderWidth, int color, Bundle extraInfo);

    /**
     * 在屏幕上绘制一条三点的圆弧，并设置各自的属性
     *
     * @param startPoint  起点坐标
     * @param centerPoint 中点坐标
     * @param endPoint    终点坐标
     * @param color       圆弧的颜色
     * @param width       圆弧的宽度
     */
    void addArc(LatLngInfo startPoint, LatLngInfo centerPoint, LatLngInfo endPoint, int color, int width);

    /**
     * 在屏幕上绘制一条三点的圆弧，并设置各自的属性
     *
     * @param startPoint  起点坐标
     * @param centerPoint 中点坐标
     * @param endPoint    终点坐标
     * @param color       圆弧的颜色
     * @param width       圆弧的宽度
     * @param extraInfo   额外信息
     */
    void addArc(LatLngInfo startPoint, LatLngInfo centerPoint, LatLngInfo endPoint, int color, int width, Bundle extraInfo);

    /**
     * 在屏幕上绘制一条折线
     *
     * @param points 点集合
     * @param color  线的颜色
     * @param width  线的宽度
     */
    void addLine(List<LatLngInfo> points, int color, int width);

    /**
     * 在屏幕上绘制一条折线
     *
     * @param points     点集合
     * @param width      线的宽度
     * @param color      线的颜色
     * @param extraInfo  额外信息
     * @param dottedLine 线是否是虚线
     * @param arrow      是否支持箭头显示
     */
    void addLine(List<LatLngInfo> points, int width, int color, Bundle extraInfo, boolean dottedLine, boolean arrow);

    /**
     * 在地图上添加多边形，可自定义边框宽度、颜色和填充颜色
     *
     * @param points 点集合
     * @param color  多边形颜色
     */
    void addPolygon(List<LatLngInfo> points, int color);

    /**
     * 在地图上添加多边形，可自定义边框宽度、颜色和填充颜色
     *
     * @param points      点集合
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     * @param color       填充颜色
     * @param extraInfo   额外信息
     */
    void addPolygon(List<LatLngInfo> points, int borderWidth, int borderColor, int color, Bundle extraInfo);

    void setOnPolylineClickListener(OnPolylineClickListener listener);

    /**
     * 往地图添加一个Marker，可用于UI风格的控制
     *
     * @param options 参数
     */
    MarkerInterface addMarker(MarkerOptions options);

    /**
     * 往地图添加一个Marker，可用于UI风格的控制
     *
     * @param position 坐标位置
     * @param icon     图标资源id
     */
    MarkerInterface addMarker(LatLngInfo position, @DrawableRes int icon);

    /**
     * Paired with removeMarkerClickListener below, which drops the listener without passing null.
     */
    void setOnMarkerClickListener(OnMarkerClickListener listener);

    void removeMarkerClickListener();

    void setOnMapStatusChangeListener(OnMapStatusChangeListener listener);

    /**
     * 根据指定的信息更新地图状态
     *
     * @param statusInfo 地图状态更新信息
     */
    void animateMapStatus(MapStatusUpdateInfo statusInfo);

    void setOnMapLongClickListener(OnMapLongClickListener listener);

    void setOnMapClickListener(OnMapClickListener listener);

    void setOnMapDoubleClickListener(OnMapDoubleClickListener listener);

    void setOnMapRenderCallback(OnMapRenderCallback callback);

    void setOnMapLoadedCallback(OnMapLoadedCallback callback);

    /**
     * 缩放到指定级别
     *
     * @param level 地图级别
     */
    void zoomTo(float level);

    /**
     * Returns an int level, while zoomTo takes a float.
     */
    int getMapLevel();

    void zoomIn();

    void zoomOut();

    /**
     * Named after the host lifecycle callbacks. Forward them from the screen that holds the view
     * returned by initBaiduMap.
     */
    void onPause();

    void onResume();

    /**
     * Last lifecycle call. Nothing in this interface restores the map afterwards except calling
     * initBaiduMap again.
     */
    void onDestroy();

    void clear();

    /**
     * 清空地图缓存，将地图缓存限制在单位M之内，单位为0时，清空缓存
     *
     * @param value 单位大小，单位为0时，清空缓存
     */
    void cleanCache(int value);

    /**
     * Location is started and stopped separately from the map lifecycle calls above.
     */
    void startLocation();

    void stopLocation();

    /**
     * Takes float coordinates, the type used by Android touch events.
     */
    boolean inRangeOfView(float x, float y);
}
