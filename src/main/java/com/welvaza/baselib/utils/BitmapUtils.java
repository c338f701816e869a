package com.welvaza.baselib.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapUtils {

    public static Drawable toDrawable(Bitmap bitmap) {
        // No Resources passed, so the drawable scales for the default density.
        return new BitmapDrawable(bitmap);
    }

}
