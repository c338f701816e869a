// Stand-in for Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map): a change of the map status, applied by BaiduMap.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    /** Works out the new status from the current one and the map's size in pixels. */
    interface Change {
        MapStatus apply(MapStatus current, int width, int height);
    }

    final Change change;

    MapStatusUpdate(Change change) {
        this.change = change;
    }
}
