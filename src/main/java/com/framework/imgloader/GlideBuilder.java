/*
 * Mutable global image-loading settings, defaulting to a 16 MB memory cache and the NORMAL memory
 * category, changed through chained setters.
 */
package com.framework.imgloader;

/**
 * 图片加载的全局配置
 */
public final class GlideBuilder {
    int memoryCacheBytes = 16 * 1024 * 1024;
    MemoryCategory memoryCategory = MemoryCategory.NORMAL;

    /**
     * 内存缓存大小（字节）
     */
    public GlideBuilder setMemoryCacheSize(int bytes) {
        memoryCacheBytes = bytes;
        return this;
    }

    public GlideBuilder setMemoryCategory(MemoryCategory category) {
        memoryCategory = category;
        return this;
    }
}
