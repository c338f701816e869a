/*
 * Static entry point that hands .nomedia directory creation to AppInitializer.
 */
package app.frame.core.storage;

import app.common.base.init.AppInitializer;

/**
 * 存储目录：建立应用的缓存目录和数据目录下的 .nomedia 文件（见 AppInitializer.createNoMediaDirs）。
 */
public final class StorageHelper {

    private StorageHelper() {
    }

    public static void createNoMediaDirs() {
        AppInitializer.createNoMediaDirs();
    }
}
