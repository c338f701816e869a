// Stand-in for Baidu map SDK's BaiduMap (com.baidu.mapapi.map). No map tiles can be fetched or drawn here, so the map is its
// state: status (centre, zoom), overlays, settings and listeners, with status changes worked out and
// reported as the SDK does, and taps on the MapView reported as map clicks.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private MapStatus mapStatus;
    private int mapType;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private boolean trafficEnabled;
    private boolean heatMapEnabled;
    private boolean showMapPoi = true;
    private boolean loaded;
    private OnMapClickListener onMapClickListener;
    private OnMapDoubleClickListener onMapDoubleClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;
    private OnMapRenderCallback onMapRenderCallback;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private OnMapTouchListener onMapTouchListener;
    private OnPolylineClickListener onPolylineClickListener;

    BaiduMap(MapView mapView, BaiduMapOptions options) {
        this.mapView = mapView;
        this.mapStatus = options.mapStatus != null ? options.mapStatus
                : new MapStatus.Builder().target(new LatLng(39.915, 116.404)).zoom(12f).build();
        this.mapType = options.mapType;
    }

    /** Degrees of longitude covered by one pixel at a zoom level (256-pixel tiles). */
    static double degreesPerPixel(float zoom) {
        // At zoom 12 this is 360 / (256 × 4096) ≈ 0.000343 degrees per pixel; at zoom 4 it is
        // about 0.0879.
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * Map type, POI, my-location, traffic and heat-map switches are only stored here; no layer is
     * drawn, while Baidu's map draws each of them.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void showMapPoi(boolean show) {
        this.showMapPoi = show;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public void setBaiduHeatMapEnabled(boolean enabled) {
        this.heatMapEnabled = enabled;
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlay.extraInfo = options.extraInfo;
        overlay.visible = options.visible;
        overlay.zIndex = options.zIndex;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    /**
     * Does nothing, as no tiles are cached here, where Baidu clears the cached tiles of that map
     * type.
     */
    public void cleanCache(int mapType) {
    }

    /** Applied at once (no animation is drawn), with the start / change / finish callbacks. */
    public void animateMapStatus(MapStatusUpdate update) {
        applyStatus(update);
    }

    private void applyStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        MapStatus next = update.change.apply(mapStatus, mapView.getWidth(), mapView.getHeight());
        if (next == null) {
            return;
        }
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChangeStart(mapStatus);
            onMapStatusChangeListener.onMapStatusChangeStart(mapStatus, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
        }
        mapStatus = next;
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChange(mapStatus);
            onMapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    /** The point shown at a pixel of the map view, the view's centre being the status target. */
    LatLng fromScreenLocation(float x, float y) {
        if (mapStatus.target == null) {
            return null;
        }
        double degreesPerPixel = degreesPerPixel(mapStatus.zoom);
        // Linear in degrees, with latitude scaled like longitude, rather than Baidu's Mercator
        // projection: at zoom 12, a tap 100 pixels right of centre with target longitude 116.404
        // gives about 116.4383.
        return new LatLng(mapStatus.target.latitude - (y - mapView.getHeight() / 2f) * degreesPerPixel,
                mapStatus.target.longitude + (x - mapView.getWidth() / 2f) * degreesPerPixel);
    }

    void onLoaded() {
        loaded = true;
        if (onMapLoadedCallback != null) {
            onMapLoadedCallback.onMapLoaded();
        }
        if (onMapRenderCallback != null) {
            onMapRenderCallback.onMapRenderFinished();
        }
    }

    void onTouch(MotionEvent event) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
    }

    /**
     * Every tap goes to onMapClick, and onMapPoiClick is never called here, whereas Baidu calls it
     * for a tap on a map POI.
     */
    void onClick(float x, float y) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(fromScreenLocation(x, y));
        }
    }

    void onLongClick(float x, float y) {
        if (onMapLongClickListener != null) {
            onMapLongClickListener.onMapLongClick(fromScreenLocation(x, y));
        }
    }

    void onDoubleClick(float x, float y) {
        if (onMapDoubleClickListener != null) {
            onMapDoubleClickListener.onMapDoubleClick(fromScreenLocation(x, y));
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        this.onMapDoubleClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.onMapLongClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.onMapLoadedCallback = callback;
        if (loaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    public void setOnMapRenderCallbadk(OnMapRenderCallback callback) {
        this.onMapRenderCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.onMapStatusChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.onMapTouchListener = listener;
    }

    /**
     * Nothing in this class calls these listeners or the polyline listener, since taps are not
     * matched to overlays; Baidu calls them when a marker or polyline is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public boolean removeMarkerClickListener(OnMarkerClickListener listener) {
        return markerClickListeners.remove(listener);
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        this.onPolylineClickListener = listener;
    }

    /** A blank picture the size of the map view: no map tiles are drawn here. */
    public void snapshot(SnapshotReadyCallback callback) {
        snapshotScope(null, callback);
    }

    public void snapshotScope(Rect rect, SnapshotReadyCallback callback) {
        if (callback == null) {
            return;
        }
        int width = rect != null ? rect.width() : mapView.getWidth();
        int height = rect != null ? rect.height() : mapView.getHeight();
        callback.onSnapshotReady(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
    }

    public interface OnMapClickListener {

        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapDoubleClickListener {

        void onMapDoubleClick(LatLng point);
    }

    public interface OnMapLongClickListener {

        void onMapLongClick(LatLng point);
    }

    public interface OnMapLoadedCallback {

        void onMapLoaded();
    }

    public interface OnMapRenderCallback {

        void onMapRenderFinished();
    }

    public interface OnMapStatusChangeListener {

        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {

        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {

        boolean onPolylineClick(Polyline polyline);
    }

    public interface SnapshotReadyCallback {

        void onSnapshotReady(Bitmap snapshot);
    }
}
