/*
 * Reads screen facts from the application context's resources. The size class is checked against
 * the configuration, and the width and height come from the current display metrics in pixels.
 */
package com.framework.lib.util;

import android.content.res.Configuration;

import com.framework.initializer.AppInitializer;

public final class ScreenUtils {

    public static boolean isLargeScreen() {
        // The size constants are ordered, so extra-large screens also count as large.
        return (AppInitializer.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth() {
        return AppInitializer.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight() {
        return AppInitializer.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
