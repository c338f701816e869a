package com.framework.lib.util;

import com.framework.initializer.AppInitializer;

/**
 * Screen sizes of the running device.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * The screen width in pixels, in the current orientation.
     */
    public static int getScreenWidth() {
        return AppInitializer.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
