package com.framework.lib.util;

import android.content.res.Configuration;

import com.framework.initializer.AppInitializer;

public final class ScreenUtils {

    public static boolean isLargeScreen() {
        // True for both large and xlarge layouts.
        return (AppInitializer.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}
