// Stand-in for Baidu map SDK's MapView (com.baidu.mapapi.map): the map view; an empty frame here (see BaiduMap), whose taps, double
// taps and long presses reach the map's listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final BaiduMapOptions options;
    private final GestureDetector gestures;

    public MapView(Context context) {
        this(context, new BaiduMapOptions());
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        this.options = options == null ? new BaiduMapOptions() : options;
        this.map = new BaiduMap(this, this.options);
        this.gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                map.onClick(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                map.onDoubleClick(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.onLongClick(e.getX(), e.getY());
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(map::onLoaded);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.onTouch(event);
        gestures.onTouchEvent(event);
        return true;
    }

    /** Metres shown by the scale bar at the current zoom (about 100 pixels of map). */
    public int getMapLevel() {
        MapStatus status = map.getMapStatus();
        double metresPerPixel = BaiduMap.degreesPerPixel(status.zoom) * 111320.0;
        return (int) Math.max(1, Math.round(metresPerPixel * 100));
    }

    public boolean isShowScaleControl() {
        return options.scaleControlEnabled;
    }

    public Point getScaleControlPosition() {
        return options.scaleControlPosition;
    }

    /**
     * Always 0 here, as this stub draws no scale control; the SDK gives the scale control's size
     * in pixels, like the height getter below.
     */
    public int getScaleControlViewWidth() {
        return 0;
    }

    public int getScaleControlViewHeight() {
        return 0;
    }

    public Point getZoomControlsPosition() {
        return options.zoomControlsPosition;
    }

    public boolean inRangeOfView(float x, float y) {
        return x >= 0 && y >= 0 && x <= getWidth() && y <= getHeight();
    }

    /**
     * Empty in this stub; the SDK's MapView resumes and pauses its map drawing through these
     * calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
