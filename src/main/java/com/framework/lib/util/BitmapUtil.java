/*
 * Turns image bytes into a Bitmap with BitmapFactory, returning null early for null or empty
 * arrays.
 */
package com.framework.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片字节与 Bitmap 的转换
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * 解码图片字节，为空或无法解码时返回 null
     */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
