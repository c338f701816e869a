/*
 * Compares the calling thread's Looper with the main Looper, so a thread with no Looper yields
 * false.
 */
package com.branoro.msmartsdk.access.support;

import android.os.Looper;

/**
 * 线程判断
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
