/*
 * Returns a bitmap that already fits the requested size unchanged, and shrinks it proportionally
 * otherwise.
 */
package com.framework.imgloader.load.resource.bitmap;

import android.graphics.Bitmap;

/**
 * 不放大，超出时等比缩小
 */
public class CenterInside extends BitmapTransformation {

    @Override
    protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerInside(toTransform, outWidth, outHeight);
    }
}
