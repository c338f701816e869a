/*
 * Scales the bitmap to cover the requested size and trims the overflow equally from both sides.
 */
package com.framework.imgloader.load.resource.bitmap;

import android.graphics.Bitmap;

/**
 * 居中裁剪填满
 */
public class CenterCrop extends BitmapTransformation {

    @Override
    protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(toTransform, outWidth, outHeight);
    }
}
