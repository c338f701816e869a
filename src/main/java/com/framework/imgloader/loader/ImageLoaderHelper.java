/*
 * Static shortcut that forwards an ImageView load to ImageLoaderFacade.loadWithPlaceholder,
 * passing placeholderId as both the placeholder and the error image.
 */
package com.framework.imgloader.loader;

import android.content.Context;
import android.widget.ImageView;

import com.framework.imgloader.facade.ImageLoaderFacade;

/**
 * 加载图片到 ImageView，占位与失败图相同
 */
public final class ImageLoaderHelper {

    private ImageLoaderHelper() {
    }

    public static void loadImage(Context context, ImageView view, Object url, int placeholderId) {
        ImageLoaderFacade.loadWithPlaceholder(context, view, url, placeholderId, placeholderId);
    }
}
