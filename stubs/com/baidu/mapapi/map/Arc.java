// Stand-in for Baidu map SDK's Arc (com.baidu.mapapi.map): an arc through three points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Arc extends Overlay {

    LatLng start;
    LatLng middle;
    LatLng end;
    int width;
    int color;
}
