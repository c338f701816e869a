// Stand-in for Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map): the picture of a marker, kept as its resource id.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
