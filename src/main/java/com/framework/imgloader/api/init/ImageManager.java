/*
 * Static helpers that get the shared Glide instance for a context and ask its request-manager
 * retriever for either a context-scoped or an application-scoped RequestManager.
 */
package com.framework.imgloader.api.init;

import android.content.Context;

import com.framework.imgloader.Glide;
import com.framework.imgloader.RequestManager;

/**
 * 取请求管理器
 */
public final class ImageManager {

    private ImageManager() {
    }

    public static RequestManager get(Context context) {
        Glide glide = Glide.get(context);
        // Which manager a given context gets is decided by the retriever.
        return glide.getRequestManagerRetriever().get(glide, context);
    }

    /**
     * 应用级的请求管理器
     */
    public static RequestManager getApplicationManager(Context context) {
        Glide glide = Glide.get(context);
        return glide.getRequestManagerRetriever().getApplicationManager(glide, context);
    }
}
