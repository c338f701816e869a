/*
 * Click throttling backed by one static timestamp shared by every caller, so an accepted click
 * anywhere suppresses clicks everywhere for the interval.
 */
package com.framework.lib.util;

/**
 * 防止重复点击
 */
public class DoubleClickUtil {

    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastClickTime;

    /**
     * 距上次点击不足 interval 毫秒时返回 true（并不记录本次）
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < interval) {
            return true;
        }
        // The time is stored only for an accepted click, so the interval always counts from the
        // last click that returned false.
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    public static boolean isDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }
}
