// Stand-in for Baidu map SDK's CoordType (com.baidu.mapapi): the coordinate type of LatLng values passed to the SDK.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
