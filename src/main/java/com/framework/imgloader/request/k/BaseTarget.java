/*
 * Supplies empty placeholder, failure and clear callbacks, so a Target subclass only has to
 * implement onResourceReady.
 */
package com.framework.imgloader.request.k;

import android.graphics.drawable.Drawable;

/**
 * 自定义目标的基类：占位、失败、清除默认不处理
 */
public abstract class BaseTarget<R> implements Target<R> {

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
