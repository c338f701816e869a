/*
 * Five values naming where image data came from; UrlFetcher reports REMOTE.
 */
package com.framework.imgloader.load;

/**
 * 图片数据的来源
 */
public enum DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
