// Stand-in for Baidu map SDK's BaiduMapOptions (com.baidu.mapapi.map): how a MapView starts.
package com.baidu.mapapi.map;

import android.graphics.Point;

public final class BaiduMapOptions {

    MapStatus mapStatus;
    int mapType = BaiduMap.MAP_TYPE_NORMAL;
    boolean scaleControlEnabled = true;
    boolean zoomControlsEnabled = true;
    Point scaleControlPosition;
    Point zoomControlsPosition;

    public BaiduMapOptions mapStatus(MapStatus status) {
        this.mapStatus = status;
        return this;
    }

    public BaiduMapOptions mapType(int mapType) {
        this.mapType = mapType;
        return this;
    }

    /**
     * Ignores its argument in this stub, as do the gesture setters and logoPosition below; the
     * SDK's options keep each setting for the map.
     */
    public BaiduMapOptions compassEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions scrollGesturesEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions zoomGesturesEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        this.scaleControlEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlPosition(Point position) {
        this.scaleControlPosition = position;
        return this;
    }

    public BaiduMapOptions zoomControlsPosition(Point position) {
        this.zoomControlsPosition = position;
        return this;
    }

    public BaiduMapOptions logoPosition(LogoPosition position) {
        return this;
    }
}
