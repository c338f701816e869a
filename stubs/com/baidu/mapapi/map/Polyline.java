// Stand-in for Baidu map SDK's Polyline (com.baidu.mapapi.map): a line through points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public final class Polyline extends Overlay {

    List<LatLng> points;
    int width;
    int color;
    boolean dottedLine;
    PolylineDottedLineType dottedLineType;

    public List<LatLng> getPoints() {
        return points;
    }
}
