// Stand-in for Baidu map SDK's ArcOptions (com.baidu.mapapi.map).
package com.baidu.mapapi.map;

import android.os.Bundle;
import com.baidu.mapapi.model.LatLng;

public final class ArcOptions extends OverlayOptions {

    private LatLng start;
    private LatLng middle;
    private LatLng end;
    private int width = 5;
    private int color = 0xff000000;

    public ArcOptions width(int width) {
        this.width = width;
        return this;
    }

    public ArcOptions color(int color) {
        this.color = color;
        return this;
    }

    public ArcOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /**
     * Null points are kept here, while Baidu's ArcOptions throws IllegalArgumentException for
     * them.
     */
    public ArcOptions points(LatLng start, LatLng middle, LatLng end) {
        this.start = start;
        this.middle = middle;
        this.end = end;
        return this;
    }

    @Override
    Overlay newOverlay() {
        Arc arc = new Arc();
        arc.start = start;
        arc.middle = middle;
        arc.end = end;
        arc.width = width;
        arc.color = color;
        return arc;
    }
}
