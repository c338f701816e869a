/*
 * Works out each storage path once, when the class first loads, from folders the initializer
 * instance reports, then returns them through getters. That instance must therefore be set before
 * any getter or AppInitializer.createCacheDirs runs. If it is not, the static setup throws and the
 * class cannot be used afterwards. Later changes to the reported folders are not picked up.
 */
package app.storage;

import android.os.Environment;

import app.common.base.init.AppInitializer;

import java.io.File;

public final class StoragePaths {
    private static final String dataDir = AppInitializer.getInstance().getInternalFilesPath();
    private static final String cacheDir = AppInitializer.getInstance().getCacheDirPath();
    private static final String logRoot = AppInitializer.getInstance().getFilesDirPath();
    private static final String filesDir = AppInitializer.getInstance().getExternalFilesPath();
    private static final String downloadsDirName = Environment.DIRECTORY_DOWNLOADS;
    /**
     * The "imageCache" and "imageCompress" subfolder literals repeat the values the folder-name
     * getters return, so change each pair together.
     */
    private static final String imageCacheDir = cacheDir + File.separator + "imageCache";
    private static final String logDir = logRoot + File.separator + "log";
    private static final String apkDir = filesDir + File.separator + "apk";
    /**
     * The download folder sits under the external files path, using only the standard folder name,
     * not the public downloads directory.
     */
    private static final String downloadsDir = filesDir + File.separator + downloadsDirName;
    private static final String imageCompressDir = dataDir + File.separator + "imageCompress";
    private static final String audioDir = dataDir + File.separator + "audio";

    static {
        // The net cache path is built here but not kept.
        String netCacheDir = cacheDir + File.separator + "netCache";
    }

    public static String getApkDir() {
        return apkDir;
    }

    public static String getAudioDir() {
        return audioDir;
    }

    public static String getCacheDir() {
        return cacheDir;
    }

    public static String getImageCompressDir() {
        return imageCompressDir;
    }

    public static String getImageCacheFolderName() {
        return "imageCache";
    }

    public static String getImageCacheDir() {
        return imageCacheDir;
    }

    public static String getImageCompressFolderName() {
        return "imageCompress";
    }

    public static String getLogDir() {
        return logDir;
    }

    public static String getDownloadsDir() {
        return downloadsDir;
    }

    public static String getDataDir() {
        return dataDir;
    }

    public static String getFilesDir() {
        return filesDir;
    }
}
