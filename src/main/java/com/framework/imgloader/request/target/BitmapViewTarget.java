/*
 * Renames ImageViewTarget's bitmap hook so that subclasses implement onBitmapLoaded.
 */
package com.framework.imgloader.request.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * ImageViewTarget whose bitmap hook is named onBitmapLoaded
 */
public abstract class BitmapViewTarget extends ImageViewTarget {

    public BitmapViewTarget(ImageView view) {
        super(view);
    }

    /**
     * Final, so a subclass cannot bypass onBitmapLoaded by overriding this.
     */
    @Override
    protected final void onResourceReady(Bitmap bitmap) {
        onBitmapLoaded(bitmap);
    }

    protected abstract void onBitmapLoaded(Bitmap bitmap);
}
