/*
 * Static helpers that turn bitmaps into other forms: a drawable wrapper, a single-colour copy, a
 * bitmap decoded from Base64 text, a PNG file under the app's files directory, and a bitmap
 * rendered from a view. The methods keep no state and do not call one another. A null bitmap or
 * undecodable text comes back as null, and a failed file write comes back as an empty string.
 */
package com.welvaza.baselib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import app.storage.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片处理工具
 */
public final class BitmapUtils {

    /**
     * No Resources are passed, so the drawable does not take a display density from the app's
     * resources.
     */
    public static Drawable toDrawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    /**
     * A copy of the bitmap painted in one colour, keeping its alpha (the shape of an icon).
     * A null bitmap gives null.
     */
    public static Bitmap tint(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        // The result is always ARGB_8888, so it has an alpha channel whatever the source bitmap's
        // config is.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With SRC_IN each drawn pixel takes the filter colour, and its alpha is the source
        // pixel's alpha scaled by the colour's alpha.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * 字符串转bitmap对象
     *
     * @param encodedData Base64 编码的图片数据
     * @return Bitmap，解析失败时为 null
     */
    public static Bitmap base64ToBitmap(String encodedData) {
        if (!TextUtils.isEmpty(encodedData)) {
            try {
                // Base64.DEFAULT accepts line breaks in the text. Malformed Base64 throws and is
                // caught, giving null; bytes that are not an image make decodeByteArray return
                // null.
                byte[] decode = Base64.decode(encodedData, Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(decode, 0, decode.length);
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 将图片保存到本地
     *
     * @param bitmap
     */
    public static String saveBitmapToFile(Bitmap bitmap) {
        // The file name is the current time in milliseconds, so two calls in the same millisecond
        // target one file, which the delete below clears before rewriting.
        String path = StoragePaths.getFilesDir() + File.separator + System.currentTimeMillis() + ".png";
        if (null == bitmap) {
            return "";
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imgBuf = stream.toByteArray();
        if (null == imgBuf) {
            return "";
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        OutputStream fout = null;
        try {
            fout = new FileOutputStream(file);
            fout.write(imgBuf);
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException ignored) {
                }
            }
        }
        return path;
    }

    /**
     * 视图转Bitmap
     */
    public static Bitmap viewToBitmap(View view) {
        // UNSPECIFIED specs let the view take its own preferred size, and the layout at the origin
        // uses that size before the cache is drawn.
        view.setDrawingCacheEnabled(true);
        // 测量View大小
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 发送位置和尺寸到View及其所有的子View
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // 得到bitmap
        Bitmap bitmap = view.getDrawingCache(true);

        return bitmap;
    }
}
