/*
 * Locates plugins in a MeizhiH5 folder on external storage, one directory per identifier, and
 * starts their downloads. Each download runs on a new thread with a PluginDownloadTask that
 * unpacks into that directory.
 */
package com.branoro.msmartsdk.h5;

import android.os.Environment;

import java.io.File;

/**
 * 设备插件（H5 卡片页面包）的本地目录与下载：每个插件解压在 {@link #rootDir}/标识 下。
 */
final class PluginUtil {

    /** 插件与页面包的根目录 */
    static final String rootDir = Environment.getExternalStorageDirectory().toString() + File.separator + "MeizhiH5";

    private PluginUtil() {
    }

    /**
     * 插件已下载并解压（目录存在且非空）
     */
    static boolean isPluginValid(String identifier, String modelNum) {
        File dir = new File(rootDir, identifier);
        String[] files = dir.list();
        // dir.list() returns null when the path is missing or is not a directory, so both cases
        // give false, and an empty directory gives false too.
        return dir.isDirectory() && files != null && files.length > 0;
    }

    /**
     * 在后台下载插件包并解压到 {@link #rootDir}/identifier，进度经 listener 报告
     */
    static void download(String url, String identifier, String modelNum, PluginDownloadTask.ProgressListener listener) {
        Thread thread = new Thread(new PluginDownloadTask(url, new File(rootDir, identifier), listener), "PluginDownload");
        thread.start();
    }
}
