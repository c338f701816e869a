/*
 * Path and naming helpers for downloads: task ids from a string hash, target and ".temp" paths,
 * and a file name taken from a URL's last path segment.
 */
package com.framework.download.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * 下载用的小工具：任务 id、临时文件、由地址得出的文件名
 */
public final class DownloadUtils {

    private static final String TEMP_SUFFIX = ".temp";

    private DownloadUtils() {
    }

    /**
     * 同一地址、目录与文件名得到同一个 id
     */
    public static int getUniqueId(String url, String dirPath, String fileName) {
        // Example key on Unix: url + "/" + dir + "/" + name; equal inputs always give equal ids,
        // though distinct keys can share a hash.
        String key = url + File.separator + dirPath + File.separator + fileName;
        return key.hashCode();
    }

    /**
     * 下载中的临时文件路径：目标文件名加 .temp
     */
    public static String getTempPath(String dirPath, String fileName) {
        return getPath(dirPath, fileName) + TEMP_SUFFIX;
    }

    public static String getPath(String dirPath, String fileName) {
        return new File(dirPath, fileName).getPath();
    }

    /**
     * 删除任务的临时文件
     */
    public static void deleteTempFile(String tempPath, int taskId) {
        if (TextUtils.isEmpty(tempPath)) {
            return;
        }
        File file = new File(tempPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 地址最后一段作文件名（去掉参数），没有时为 null
     */
    public static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The last segment comes back decoded, so escaped characters are unescaped before the
        // cleanup below.
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Characters not allowed in file names become underscores, e.g. "a:b?.png" becomes
        // "a_b_.png".
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
