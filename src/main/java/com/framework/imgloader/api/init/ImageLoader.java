/*
 * Static entry point that forwards with(context) to com.framework.imgloader.ImageLoader; the
 * private constructor keeps it from being instantiated.
 */
package com.framework.imgloader.api.init;

import android.content.Context;

/**
 * 链式图片加载的入口（同 com.framework.imgloader.ImageLoader）
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static com.framework.imgloader.ImageLoader with(Context context) {
        return com.framework.imgloader.ImageLoader.with(context);
    }
}
