/*
 * Callback contract for a load's destination, which receives the placeholder, the error drawable,
 * the finished resource with its Transition, or a clear notice.
 */
package com.framework.imgloader.request.k;

import android.graphics.drawable.Drawable;

import com.framework.imgloader.request.transition.Transition;

/**
 * 图片加载的目标
 */
public interface Target<R> {

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadCleared(Drawable placeholder);
}
