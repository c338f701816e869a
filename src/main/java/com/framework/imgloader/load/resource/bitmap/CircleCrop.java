/*
 * Center-crops to a square of the smaller requested side and draws that square as an anti-aliased
 * circle.
 */
package com.framework.imgloader.load.resource.bitmap;

import android.graphics.Bitmap;

/**
 * 圆形裁剪
 */
public class CircleCrop extends BitmapTransformation {

    @Override
    protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(toTransform, outWidth, outHeight);
    }
}
