/*
 * Rounds all four corners with one integer pixel radius, using the same drawing path as
 * GranularRoundedCorners.
 */
package com.framework.imgloader.load.resource.bitmap;

import android.graphics.Bitmap;

/**
 * 统一圆角（像素）
 */
public class RoundedCorners extends BitmapTransformation {
    private final int roundingRadius;

    public RoundedCorners(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(toTransform, roundingRadius, roundingRadius, roundingRadius, roundingRadius);
    }

    @Override
    public String key() {
        // The z: prefix keeps this key distinct from a GranularRoundedCorners key with equal
        // radii, which starts with r:.
        return "z:" + roundingRadius;
    }
}
