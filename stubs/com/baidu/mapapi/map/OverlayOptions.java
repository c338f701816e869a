// Stand-in for Baidu map SDK's OverlayOptions (com.baidu.mapapi.map): what to draw on the map.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class OverlayOptions {

    Bundle extraInfo;
    boolean visible = true;
    int zIndex;

    abstract Overlay newOverlay();
}
