/*
 * Holds the ImageView that a Bitmap load targets: placeholder and error drawables go straight onto
 * the view, while the finished bitmap, stripped of its transition, is left to the subclass.
 */
package com.framework.imgloader.request.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.framework.imgloader.request.k.BaseTarget;
import com.framework.imgloader.request.transition.Transition;

/**
 * 加载位图给指定 ImageView：占位/失败图直接显示，位图交给 onResourceReady(Bitmap)
 */
public abstract class ImageViewTarget extends BaseTarget<Bitmap> {
    protected final ImageView view;

    public ImageViewTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // A null placeholder leaves whatever the view already shows.
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Likewise, a null error drawable keeps the current image.
        if (errorDrawable != null) {
            view.setImageDrawable(errorDrawable);
        }
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onResourceReady(resource);
    }

    protected abstract void onResourceReady(Bitmap bitmap);
}
