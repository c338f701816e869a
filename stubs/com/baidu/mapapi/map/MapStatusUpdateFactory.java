// Stand-in for Baidu map SDK's MapStatusUpdateFactory (com.baidu.mapapi.map): the changes of map status, worked out here.
package com.baidu.mapapi.map;

import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate((current, width, height) -> status == null ? current : status);
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate((current, width, height) -> new MapStatus.Builder(current).target(latLng).build());
    }

    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new MapStatusUpdate((current, width, height) -> new MapStatus.Builder(current).target(latLng).zoom(zoom).build());
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return fit(bounds, 0, 0, 0, 0, 0, 0);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
        return fit(bounds, width, height, 0, 0, 0, 0);
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
                                                  int paddingRight, int paddingBottom) {
        return fit(bounds, 0, 0, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static MapStatusUpdate newLatLngZoom(LatLngBounds bounds, int paddingLeft, int paddingTop,
                                                int paddingRight, int paddingBottom) {
        return fit(bounds, 0, 0, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Converts pixels to degrees with one factor for both latitude and longitude, unlike the SDK's
     * Mercator map, where a pixel spans fewer degrees of latitude away from the equator.
     */
    public static MapStatusUpdate scrollBy(int xPixel, int yPixel) {
        return new MapStatusUpdate((current, width, height) -> {
            if (current.target == null) {
                return current;
            }
            double degreesPerPixel = BaiduMap.degreesPerPixel(current.zoom);
            LatLng target = new LatLng(current.target.latitude - yPixel * degreesPerPixel,
                    current.target.longitude + xPixel * degreesPerPixel);
            return new MapStatus.Builder(current).target(target).build();
        });
    }

    public static MapStatusUpdate zoomBy(float amount) {
        return new MapStatusUpdate((current, width, height) -> new MapStatus.Builder(current).zoom(current.zoom + amount).build());
    }

    /**
     * The focus point is ignored here, so the zoom keeps the current target; the SDK zooms about
     * that screen point instead.
     */
    public static MapStatusUpdate zoomBy(float amount, Point focus) {
        return zoomBy(amount);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate((current, width, height) -> new MapStatus.Builder(current).zoom(zoom).build());
    }

    /** Centres the bounds and picks the largest zoom at which they fit the given (or the map's) size. */
    private static MapStatusUpdate fit(LatLngBounds bounds, int fitWidth, int fitHeight, int left, int top,
                                       int right, int bottom) {
        return new MapStatusUpdate((current, width, height) -> {
            if (bounds == null) {
                return current;
            }
            int w = Math.max(1, (fitWidth > 0 ? fitWidth : width) - left - right);
            int h = Math.max(1, (fitHeight > 0 ? fitHeight : height) - top - bottom);
            double lngSpan = Math.abs(bounds.northeast.longitude - bounds.southwest.longitude);
            double latSpan = Math.abs(bounds.northeast.latitude - bounds.southwest.latitude);
            float zoom = BaiduMap.MAX_ZOOM;
            while (zoom > BaiduMap.MIN_ZOOM
                    && (lngSpan / BaiduMap.degreesPerPixel(zoom) > w || latSpan / BaiduMap.degreesPerPixel(zoom) > h)) {
                zoom -= 1f;
            }
            return new MapStatus.Builder(current).target(bounds.getCenter()).zoom(zoom).build();
        });
    }
}
