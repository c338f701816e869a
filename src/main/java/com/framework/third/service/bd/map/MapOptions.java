/*
 * Holds the settings used to create a map: map type, initial status, logo placement, control
 * visibility and positions, location options, and gesture and click-zoom switches. Instances come
 * only from factory(). Every setter stores its value and returns the same instance, so calls can
 * be chained, and the getters read the stored values back. No setter checks or copies its
 * argument, so a getter returns whatever was passed last, and object fields that were never set
 * stay null. MapType and LogoPosition define the integer codes for the type and logo fields.
 */
package com.framework.third.service.bd.map;

import android.graphics.Point;

import androidx.annotation.IntDef;

import com.framework.third.service.bd.location.LocationOptions;
import com.framework.third.service.bd.map.model.MapStatusInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Describe 地图配置
 */
public class MapOptions {
    /**
     * Starts as MapType.MAP_TYPE_NORMAL (1), so a map type is present even if setMapType is never
     * called.
     */
    private int mapType = MapType.MAP_TYPE_NORMAL;//地图类型
    /**
     * Null until setMapStatus is called; locationOptions and both control positions are null until
     * set in the same way.
     */
    private MapStatusInfo mapStatus;//地图状态
    /**
     * Defaults to 0, which equals LogoPosition.leftBottom.
     */
    private int logoPosition;//logo位置
    private boolean zoomControlsEnabled;//是否显示缩放按钮
    private boolean scaleControlEnabled;//是否显示比例尺控件
    private boolean compassEnabled = false;
    private boolean isMediaOverlay;//是不是媒体地图
    private LocationOptions locationOptions;//定位配置
    private Point scaleControlPosition;//比例尺控件的位置
    private Point zoomControlsPosition;//缩放按钮的位置
    /**
     * The gesture switches default to enabled, except zoomGesturesEnabled, which starts false;
     * setDisableAllGestureEnable clears all of them at once.
     */
    private boolean rotateGesturesEnabled = true;//旋转手势处理开关
    private boolean scrollGesturesEnabled = true;//移动手势处理开关
    private boolean overlookingGesturesEnabled = true;//俯视手势处理开关
    private boolean zoomGesturesEnabled;//缩放手势处理开关
    private boolean showMapPoi = true;//是否显示地图默认生成的所有poi（包括文字和图标）
    private boolean myLocationEnabled = true;//是否允许显示定位图层
    private boolean twoTouchClickZoomEnabled = true;//是否支持双指快速点击放大地图的操作，即双指依次快速点击屏幕完成一次放大地图操作
    private boolean doubleClickZoomEnabled = true;//是否支持双击放大地图操作
    /**
     * Starts false and is also cleared by setDisableAllGestureEnable.
     */
    private boolean enlargeCenterWithDoubleClickEnable = false;//双击时的缩放中心开关

    /**
     * Private, so instances come only from factory().
     */
    private MapOptions() {
    }

    /**
     * Returns a fresh instance holding the field defaults; separate instances share no state.
     */
    public static MapOptions factory() {
        return new MapOptions();
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    public Point getScaleControlPosition() {
        return scaleControlPosition;
    }

    public Point getZoomControlsPosition() {
        return zoomControlsPosition;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public boolean isDoubleClickZoomEnabled() {
        return doubleClickZoomEnabled;
    }

    public boolean isEnlargeCenterWithDoubleClickEnable() {
        return enlargeCenterWithDoubleClickEnable;
    }

    public boolean isMediaOverlay() {
        return isMediaOverlay;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlookingGesturesEnabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public boolean isScaleControlEnabled() {
        return scaleControlEnabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public boolean isShowMapPoi() {
        return showMapPoi;
    }

    public boolean isTwoTouchClickZoomEnabled() {
        return twoTouchClickZoomEnabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public MapOptions setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
        return this;
    }

    /**
     * Sets the four gesture flags and the three double-click and two-finger zoom flags to false in
     * one call, and leaves the compass, control, POI and location flags as they are. Call order
     * matters: a per-flag setter called afterwards turns that flag back on, while calling this
     * method last overrides any earlier per-flag setting.
     */
    public MapOptions setDisableAllGestureEnable() {
        rotateGesturesEnabled = false;
        scrollGesturesEnabled = false;
        overlookingGesturesEnabled = false;
        zoomGesturesEnabled = false;
        twoTouchClickZoomEnabled = false;
        doubleClickZoomEnabled = false;
        enlargeCenterWithDoubleClickEnable = false;
        return this;
    }

    public MapOptions setDoubleClickZoomEnabled(boolean doubleClickZoomEnabled) {
        this.doubleClickZoomEnabled = doubleClickZoomEnabled;
        return this;
    }

    /**
     * 设置双击时的缩放中心开关
     *
     * @param isEnlarge 双击时的缩放中心开关
     */
    public MapOptions setEnlargeCenterWithDoubleClickEnable(boolean isEnlarge) {
        this.enlargeCenterWithDoubleClickEnable = isEnlarge;
        return this;
    }

    public MapOptions setLocationOptions(LocationOptions locationOptions) {
        this.locationOptions = locationOptions;
        return this;
    }

    /**
     * Stores any int as given; the LogoPosition constants cover 0 to 5.
     */
    public MapOptions setLogoPosition(int logoPosition) {
        this.logoPosition = logoPosition;
        return this;
    }


    /**
     * Returns null unless setLocationOptions was called.
     */
    public LocationOptions getLocationOptions() {
        return locationOptions;
    }

    public MapOptions setMapStatus(MapStatusInfo mapStatus) {
        this.mapStatus = mapStatus;
        return this;
    }

    public MapStatusInfo getMapStatus() {
        return mapStatus;
    }

    public MapOptions setMapType(@MapType.MapTypes int mapType) {
        this.mapType = mapType;
        return this;
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * 设置显示的控件是否是媒体地图的控件,显示媒体地图定制的控件有方向键盘和 比例尺
     */
    public MapOptions setMediaOverlay(boolean isMediaOverlay) {
        this.isMediaOverlay = isMediaOverlay;
        return this;
    }

    public MapOptions setMyLocationEnabled(boolean myLocationEnabled) {
        this.myLocationEnabled = myLocationEnabled;
        return this;
    }


    public MapOptions setOverlookingGesturesEnabled(boolean overlookingGesturesEnabled) {
        this.overlookingGesturesEnabled = overlookingGesturesEnabled;
        return this;
    }

    public MapOptions setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.rotateGesturesEnabled = rotateGesturesEnabled;
        return this;
    }

    public MapOptions setScaleControlEnabled(boolean scaleControlEnabled) {
        this.scaleControlEnabled = scaleControlEnabled;
        return this;
    }

    public MapOptions setScaleControlPosition(Point scaleControlPosition) {
        this.scaleControlPosition = scaleControlPosition;
        return this;
    }

    public MapOptions setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        this.scrollGesturesEnabled = scrollGesturesEnabled;
        return this;
    }

    public MapOptions setShowMapPoi(boolean showMapPoi) {
        this.showMapPoi = showMapPoi;
        return this;
    }

    public MapOptions setTwoTouchClickZoomEnabled(boolean twoTouchClickZoomEnabled) {
        this.twoTouchClickZoomEnabled = twoTouchClickZoomEnabled;
        return this;
    }

    public MapOptions setZoomControlsEnabled(boolean zoomControlsEnabled) {
        this.zoomControlsEnabled = zoomControlsEnabled;
        return this;
    }

    public MapOptions setZoomControlsPosition(Point zoomControlsPosition) {
        this.zoomControlsPosition = zoomControlsPosition;
        return this;
    }

    public MapOptions setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
        this.zoomGesturesEnabled = zoomGesturesEnabled;
        return this;
    }

    /**
     * Integer codes for setMapType, numbered from 1.
     */
    public interface MapType {
        /**
         * 普通图
         */
        int MAP_TYPE_NORMAL = 1;
        /**
         * 卫星图
         */
        int MAP_TYPE_SATELLITE = 2;
        /**
         * 空白地图
         */
        int MAP_TYPE_NONE = 3;

        /**
         * SOURCE retention keeps the annotation out of the compiled class, so it serves only IDE
         * and lint checks.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({MAP_TYPE_NORMAL, MAP_TYPE_SATELLITE, MAP_TYPE_NONE})
        @interface MapTypes {
        }
    }

    /**
     * Integer codes for the logo position, numbered 0 to 5.
     */
    public interface LogoPosition {
        /**
         * 百度logo在地图左下方
         */
        int leftBottom = 0;
        /**
         * 百度logo在地图左上方
         */
        int leftTop = 1;
        /**
         * 百度logo在地图右下方
         */
        int rightBottom = 2;
        /**
         * 百度logo在地图右上方
         */
        int rightTop = 3;
        /**
         * 百度logo在地图底部居中
         */
        int centerBottom = 4;
        /**
         * 百度logo在地图顶部居中
         */
        int centerTop = 5;

        /**
         * Source-only annotation that groups the six logo codes for lint checks.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({leftBottom, leftTop, rightBottom, rightTop, centerBottom, centerTop})
        @interface LogoPositions {
        }
    }
}
