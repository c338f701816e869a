/*
 * Five fixed instances, each a pair of flags saying whether raw data and whether transformed
 * resources may be cached on disk; the private constructor allows no others.
 */
package com.framework.imgloader.load.engine;

/**
 * 磁盘缓存策略：NONE 不缓存，DATA 缓存原始数据，RESOURCE 缓存变换结果，ALL 全部缓存，AUTOMATIC 自动
 */
public final class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(false, false);
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy(true, false);
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy(false, true);
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(true, true);
    /**
     * Same flags as ALL but a separate instance, so an identity comparison still tells the two
     * apart.
     */
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(true, true);

    private final boolean cacheData;
    private final boolean cacheResource;

    private DiskCacheStrategy(boolean cacheData, boolean cacheResource) {
        this.cacheData = cacheData;
        this.cacheResource = cacheResource;
    }

    public boolean isDataCacheable() {
        return cacheData;
    }

    public boolean isResourceCacheable() {
        return cacheResource;
    }
}
