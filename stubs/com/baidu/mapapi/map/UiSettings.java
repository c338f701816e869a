// Stand-in for Baidu map SDK's UiSettings (com.baidu.mapapi.map): which gestures the map takes.
package com.baidu.mapapi.map;

public final class UiSettings {

    boolean twoTouchClickZoomEnabled = true;
    boolean doubleClickZoomEnabled = true;
    boolean enlargeCenterWithDoubleClick;

    public void setTwoTouchClickZoomEnabled(boolean enabled) {
        this.twoTouchClickZoomEnabled = enabled;
    }

    public void setDoubleClickZoomEnabled(boolean enabled) {
        this.doubleClickZoomEnabled = enabled;
    }

    public void setEnlargeCenterWithDoubleClickEnable(boolean enabled) {
        this.enlargeCenterWithDoubleClick = enabled;
    }
}
