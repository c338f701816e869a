package com.framework.imgloader.load.engine;

/**
 * 磁盘缓存策略：a 不缓存，b 缓存原始数据，c 缓存变换结果，d 全部缓存，e 自动
 */
public final class j {
    public static final j a = new j(false, false);
    public static final j b = new j(true, false);
    public static final j c = new j(false, true);
    public static final j d = new j(true, true);
    public static final j e = new j(true, true);

    private final boolean cacheData;
    private final boolean cacheResource;

    private j(boolean cacheData, boolean cacheResource) {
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
