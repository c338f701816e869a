/*
 * Static bitmap operations behind the transformation classes; centerInside falls through to
 * fitCenter and circleCrop builds on centerCrop, while an input that already matches the target
 * may be returned unchanged instead of copied.
 */
package com.framework.imgloader.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 位图裁剪、缩放与圆角的实现
 */
final class TransformationUtils {

    private TransformationUtils() {
    }

    /**
     * Falls back to ARGB_8888 when the source reports no config.
     */
    private static Bitmap.Config config(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    static Bitmap centerCrop(Bitmap in, int width, int height) {
        if (in.getWidth() == width && in.getHeight() == height) {
            return in;
        }
        float scale;
        float dx = 0, dy = 0;
        // Cross-multiplying compares aspect ratios without division: a 400 by 200 source into 100
        // by 100 gives 40000 > 20000, so it scales by height to 0.5 (200 by 100), and dx = (100 -
        // 200) * 0.5 = -50 centers it horizontally.
        if (in.getWidth() * height > width * in.getHeight()) {
            scale = (float) height / in.getHeight();
            dx = (width - in.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) width / in.getWidth();
            dy = (height - in.getHeight() * scale) * 0.5f;
        }
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        Bitmap result = Bitmap.createBitmap(width, height, config(in));
        new Canvas(result).drawBitmap(in, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    static Bitmap fitCenter(Bitmap in, int width, int height) {
        if (in.getWidth() == width && in.getHeight() == height) {
            return in;
        }
        // The smaller ratio makes the whole image fit: 400 by 200 into 100 by 100 uses 0.25 and
        // yields 100 by 50, and each side is kept at least 1 pixel.
        float scale = Math.min((float) width / in.getWidth(), (float) height / in.getHeight());
        int w = Math.max(1, Math.round(in.getWidth() * scale));
        int h = Math.max(1, Math.round(in.getHeight() * scale));
        return Bitmap.createScaledBitmap(in, w, h, true);
    }

    static Bitmap centerInside(Bitmap in, int width, int height) {
        // Input within both bounds is returned as is, so this never enlarges.
        if (in.getWidth() <= width && in.getHeight() <= height) {
            return in;
        }
        return fitCenter(in, width, height);
    }

    static Bitmap circleCrop(Bitmap in, int width, int height) {
        // The square side is the smaller requested dimension, and the output is ARGB_8888 so the
        // area outside the circle stays transparent.
        int size = Math.min(width, height);
        Bitmap square = centerCrop(in, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }

    static Bitmap roundedCorners(Bitmap in, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        Bitmap result = Bitmap.createBitmap(in.getWidth(), in.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(in, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // Each corner needs an x and a y radius, listed clockwise from top-left, and the output
        // keeps the input's size.
        path.addRoundRect(new RectF(0, 0, in.getWidth(), in.getHeight()),
                new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft},
                Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }
}
