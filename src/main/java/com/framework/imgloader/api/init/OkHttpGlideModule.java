/*
 * Registers UrlModelLoader's factory so GlideUrl models are loaded as InputStream data.
 */
package com.framework.imgloader.api.init;

import android.content.Context;

import com.framework.imgloader.Glide;
import com.framework.imgloader.Registry;
import com.framework.imgloader.load.model.GlideUrl;

import java.io.InputStream;

/**
 * 网络图片经应用的网络客户端（带进度拦截）获取
 */
public class OkHttpGlideModule {

    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Uses replace, not append, so any factory already registered for GlideUrl is torn down
        // and its cached loader discarded, and this one takes effect.
        registry.replace(GlideUrl.class, InputStream.class, new UrlModelLoader.UrlModelLoaderFactory());
    }
}
