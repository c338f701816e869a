/*
 * Produces prize images for the wheel, either from a URL through Glide or from a drawable
 * resource. Each image is resized so that its longer side equals a requested size, and URL loads
 * fall back to a resource id when nothing loads.
 */
package com.welvaza.mp.activities.welratia.view.rotatepanview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.framework.imgloader.GlideApp;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutionException;

/**
 * Describe: 获取图片工具类
 */

public class BitmapHelper {

    /**
     * Blocks the calling thread until Glide completes a 100 by 100 request, so it belongs on a
     * background thread, such as RotatePan's io scheduler. Interrupted or failed loads are printed
     * and fall through to decoding defaultResource, and it returns null only when context is null.
     */
    public static Bitmap loadBitmap(Context context, String item, int defaultResource) {
        Bitmap bm = null;
        try {
            if (context != null && !TextUtils.isEmpty(item)) {
                bm = GlideApp.with(context)
                        .asBitmap()
                        .load(item)
                        .submit(100, 100)
                        .get();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        if (bm == null && context != null) {
            bm = BitmapFactory.decodeResource(context.getResources(), defaultResource);
        }
        return bm;
    }

    /**
     * Returns null only when loadBitmap does, that is, for a null context.
     */
    public static Bitmap loadScaledBitmap(Context context, String item, int itemSize, int defaultResource) {
        Bitmap bm = loadBitmap(context, item, defaultResource);
        if (bm == null) {
            return null;
        }
        return compressToSize(bm, itemSize);
    }

    public static Bitmap loadResourceBitmap(Resources resources, int id, int itemImageSize) {
        return compressToSize(BitmapFactory.decodeResource(resources, id), itemImageSize);
    }

    private static Bitmap compressToSize(Bitmap bm, int size) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int sizeInKB = byteArray.length / 1024;
        return BitmapHelper.scaleBitmap(bm, size);
    }

    /**
     * Scale bitmap
     *
     * @param bitmap      The bitmap need to scale
     * @param maxWidthOrHeight max width or height of the bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double maxWidthOrHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float max = Math.max(width, height);
        Matrix matrix = new Matrix();
        // Uses one factor for both axes so the longer side becomes maxWidthOrHeight, which can
        // shrink or enlarge: 200 by 100 with 50 gives 0.25 and a 50 by 25 result, while 40 by 20
        // with 100 gives 2.5 and 100 by 50.
        float scale = (float) maxWidthOrHeight / max;
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }
}
