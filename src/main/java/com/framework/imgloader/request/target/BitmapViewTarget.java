package com.framework.imgloader.request.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.framework.imgloader.request.k.b_2;
import com.framework.imgloader.request.transition.Transition;

/**
 * 加载位图给指定 ImageView：占位/失败图直接显示，位图交给 onBitmapLoaded
 */
public abstract class BitmapViewTarget extends b_2<Bitmap> {
    protected final ImageView view;

    public BitmapViewTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (errorDrawable != null) {
            view.setImageDrawable(errorDrawable);
        }
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onBitmapLoaded(resource);
    }

    protected abstract void onBitmapLoaded(Bitmap bitmap);
}
