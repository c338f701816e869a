/*
 * Delegates to ScreenUtils, so both classes report the same screen height.
 */
package com.framework.lib.util;

/**
 * 屏幕尺寸（同 {@link ScreenUtils}）
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }
}
