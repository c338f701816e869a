/*
 * Base for app configuration hooks: applyOptions and registerComponents do nothing by default, so
 * a subclass overrides only what it needs, and isManifestParsingEnabled defaults to true.
 */
package com.framework.imgloader.module;

import android.content.Context;

import com.framework.imgloader.Glide;
import com.framework.imgloader.GlideBuilder;
import com.framework.imgloader.Registry;

/**
 * 应用的图片加载配置模块
 */
public abstract class AppGlideModule {

    public void applyOptions(Context context, GlideBuilder builder) {
    }

    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    public boolean isManifestParsingEnabled() {
        return true;
    }
}
