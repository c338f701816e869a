/*
 * Rounds each of the four bitmap corners with its own pixel radius, giving each combination of
 * radii a distinct key.
 */
package com.framework.imgloader.load.resource.bitmap;

import android.graphics.Bitmap;

/**
 * 四角各自的圆角（像素）
 */
public class GranularRoundedCorners extends BitmapTransformation {
    private final float topLeft;
    private final float topRight;
    private final float bottomRight;
    private final float bottomLeft;

    public GranularRoundedCorners(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    protected Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size is ignored, and the corners are cut at the bitmap's current
        // size.
        return TransformationUtils.roundedCorners(toTransform, topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public String key() {
        // The key lists the radii in constructor order, e.g. r:8.0,8.0,0.0,0.0 when only the top
        // corners are rounded.
        return "r:" + topLeft + "," + topRight + "," + bottomRight + "," + bottomLeft;
    }
}
