/*
 * Reports whether external storage is mounted read-write by comparing its state with
 * MEDIA_MOUNTED.
 */
package com.framework.lib.util;

import android.os.Environment;

/**
 * 外部存储状态
 */
public final class SdCardUtils {

    private SdCardUtils() {
    }

    /**
     * 外部存储是否已挂载可读写
     */
    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
