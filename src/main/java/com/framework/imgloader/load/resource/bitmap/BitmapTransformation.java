/*
 * Fixes the output size in a, then hands the pixel work to the subclass's transform.
 */
package com.framework.imgloader.load.resource.bitmap;

import android.graphics.Bitmap;

import com.framework.imgloader.load.Transformation;

/**
 * 位图变换的基类
 */
public abstract class BitmapTransformation implements Transformation<Bitmap> {

    @Override
    public final Bitmap a(Bitmap resource, int outWidth, int outHeight) {
        // Zero or a negative value keeps the bitmap's own dimension, e.g. outWidth 0 on a 640-wide
        // bitmap gives 640.
        int width = outWidth > 0 ? outWidth : resource.getWidth();
        int height = outHeight > 0 ? outHeight : resource.getHeight();
        return transform(resource, width, height);
    }

    protected abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public String key() {
        // All instances of a subclass share this key, so subclasses with parameters override it.
        return getClass().getName();
    }
}
