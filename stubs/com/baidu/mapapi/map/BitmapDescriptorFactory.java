// Stand-in for Baidu map SDK's BitmapDescriptorFactory (com.baidu.mapapi.map).
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    /** null for resource id 0, as the SDK gives null when it cannot load the picture. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return resourceId == 0 ? null : new BitmapDescriptor(resourceId);
    }
}
