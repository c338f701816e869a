/*
 * Module configuration that sets the memory category to NORMAL, registers no components and
 * returns false for manifest parsing.
 */
package com.framework.imgloader.api.init;

import android.content.Context;

import com.framework.imgloader.Glide;
import com.framework.imgloader.GlideBuilder;
import com.framework.imgloader.MemoryCategory;
import com.framework.imgloader.Registry;
import com.framework.imgloader.module.AppGlideModule;

/**
 * 应用的图片加载配置
 */
public class FrameworkGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setMemoryCategory(MemoryCategory.NORMAL);
    }

    /**
     * Left empty, so this module adds no model loaders to the registry.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
