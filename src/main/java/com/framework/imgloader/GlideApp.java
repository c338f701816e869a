/*
 * Static entry point that resolves the global instance and returns the request manager the
 * retriever picks for the given context.
 */
package com.framework.imgloader;

import android.content.Context;

/**
 * 图片加载入口
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * 取上下文的请求管理器
     */
    public static RequestManager with(Context context) {
        Glide glide = Glide.get(context);
        return glide.getRequestManagerRetriever().get(glide, context);
    }
}
