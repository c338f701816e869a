/*
 * Scales the bitmap up or down, keeping its aspect ratio, so that all of it fits inside the
 * requested size.
 */
package com.framework.imgloader.load.resource.bitmap;

import android.graphics.Bitmap;

/**
 * 等比缩放放入
 */
public class FitCenter extends BitmapTransformation {

    @Override
    protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(toTransform, outWidth, outHeight);
    }
}
