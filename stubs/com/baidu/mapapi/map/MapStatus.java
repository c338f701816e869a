// Stand-in for Baidu map SDK's MapStatus (com.baidu.mapapi.map): centre, zoom, rotation and tilt of the map.
package com.baidu.mapapi.map;

import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {

    public final float rotate;
    public final LatLng target;
    public final float overlook;
    public final float zoom;
    public final Point targetScreen;
    public final LatLngBounds bound;

    MapStatus(float rotate, LatLng target, float overlook, float zoom, Point targetScreen, LatLngBounds bound) {
        this.rotate = rotate;
        this.target = target;
        this.overlook = overlook;
        this.zoom = zoom;
        this.targetScreen = targetScreen;
        this.bound = bound;
    }

    public static final class Builder {

        private float rotate;
        private LatLng target;
        private float overlook;
        private float zoom = 12f;
        private Point targetScreen;

        public Builder() {
        }

        public Builder(MapStatus previous) {
            if (previous != null) {
                rotate = previous.rotate;
                target = previous.target;
                overlook = previous.overlook;
                zoom = previous.zoom;
                targetScreen = previous.targetScreen;
            }
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder targetScreen(Point targetScreen) {
            this.targetScreen = targetScreen;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(rotate, target, overlook, Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, zoom)),
                    targetScreen, null);
        }
    }
}
