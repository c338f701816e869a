/*
 * Treats a click as rapid when it comes within one second of the last accepted click, using one
 * static timestamp for the whole process.
 */
package com.welvaza.baselib.utils;

/**
 * 连续点击限制工具
 *
 */
public class ClickThrottle {

    private static long lastClickTime = 0;

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - lastClickTime;
        if (deltaTime < 1000) {
            return true;
        }
        // Only accepted clicks move the timestamp, so the window counts from the last accepted
        // click.
        lastClickTime = System.currentTimeMillis();
        return false;
    }
}
