/*
 * Both methods build a file-scheme Uri with Uri.fromFile, so they return the same value for the
 * same file.
 */
package com.framework.lib.util;

import android.net.Uri;

import java.io.File;

/**
 * 文件与 Uri 的转换
 */
public class UriUtils {

    public static Uri fromFile(File file) {
        return Uri.fromFile(file);
    }

    /**
     * 供拍照、安装等交给其他应用使用的文件 Uri
     */
    public static Uri toUri(File file) {
        return Uri.fromFile(file);
    }
}
