/*
 * Path and file helpers plus extension-based typing. getFileType, getMimeType and getLogicType all
 * accept either a bare type name or a path. They normalize the input and, when it still looks like
 * a path, take its extension. getMimeType looks the extension up in a fixed table, and
 * getLogicType groups the resulting MIME type.
 */
package com.framework.lib.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 文件工具：目录与文件的创建、复制、删除，文件名与类型
 */
public class FileUtils {

    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("doc", "application/msword");
        MIME_TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MIME_TYPES.put("xls", "application/vnd.ms-excel");
        MIME_TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        MIME_TYPES.put("ppt", "application/vnd.ms-powerpoint");
        MIME_TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        MIME_TYPES.put("pdf", "application/pdf");
        MIME_TYPES.put("txt", "text/plain");
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("bmp", "image/bmp");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("amr", "audio/amr");
        MIME_TYPES.put("wav", "audio/x-wav");
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("zip", "application/zip");
        MIME_TYPES.put("apk", "application/vnd.android.package-archive");
    }

    /**
     * 本地文件路径（不是网络地址，且文件存在）
     */
    public static boolean isLocalFile(String path) {
        if (TextUtils.isEmpty(path) || path.contains("://") && !path.startsWith("file://")) {
            return false;
        }
        String local = path.startsWith("file://") ? path.substring("file://".length()) : path;
        return new File(local).exists();
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExist(String path) {
        return isFileExists(path);
    }

    public static File getFileByPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * 目录不存在时创建
     */
    public static boolean createDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        // An existing directory counts as success. If a plain file already has that name,
        // isDirectory and mkdirs are both false.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createFile(String path) {
        return !TextUtils.isEmpty(path) && createFile(new File(path));
    }

    /**
     * 文件不存在时创建（连同上级目录）
     */
    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // An existing path returns true without being touched, unless it is a directory, in
            // which case it returns false.
            return file.isFile();
        }
        File parent = file.getParentFile();
        // If the missing parent directories cannot be made, the method returns false before trying
        // to create the file.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 删除文件或目录（含其内容）
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            // A null or absent file counts as already deleted and returns true.
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                // Children are removed depth-first and their results are ignored. If any child
                // remains, the final delete of the non-empty directory returns false.
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        // An empty path counts as success, matching the null case above.
        return TextUtils.isEmpty(path) || deleteFile(new File(path));
    }

    public static boolean copyFile(File source, File target) {
        if (source == null || target == null || !source.isFile()) {
            return false;
        }
        // The result of createFile is not checked. FileOutputStream creates or truncates the
        // target, so existing contents are replaced.
        createFile(target);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // On an I/O failure the target may already hold part of the data.
            return false;
        }
    }

    public static boolean moveFile(File source, File target) {
        if (source == null || target == null) {
            return false;
        }
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        // renameTo can fail, for example across file systems. The fallback copies the file and
        // then deletes the source, and it returns false if that delete fails even though the copy
        // exists.
        if (source.renameTo(target)) {
            return true;
        }
        return copyFile(source, target) && source.delete();
    }

    /**
     * 路径中的文件名
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int q = path.indexOf('?');
        String clean = q >= 0 ? path.substring(0, q) : path;
        int slash = clean.lastIndexOf('/');
        return slash >= 0 ? clean.substring(slash + 1) : clean;
    }

    /**
     * 去掉扩展名的文件名
     */
    public static String getBaseName(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps names that start with a dot, so ".nomedia" stays ".nomedia".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 扩展名，带点（如 ".png"）；没有时为空串
     */
    public static String getFileExtension(String name) {
        // The file name is taken first, so dots in directory names or in the query string are
        // ignored: "a.d/b.tar.gz" gives ".gz", and "x" gives "".
        String fileName = getFileName(name);
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(dot) : "";
    }

    /**
     * 扩展名，不带点、小写（如 "png"）
     */
    public static String getExtension(String path) {
        String ext = getFileExtension(path);
        return ext.isEmpty() ? "" : ext.substring(1).toLowerCase(Locale.ROOT);
    }

    /**
     * 类型名规范化：去掉开头的点，小写
     */
    public static String normalizeType(String type) {
        if (type == null) {
            return "";
        }
        String t = type.trim().toLowerCase(Locale.ROOT);
        // Trims and lower-cases the value, and strips only one leading dot: " .PNG " becomes
        // "png".
        return t.startsWith(".") ? t.substring(1) : t;
    }

    /**
     * 文件类型（分组用）：路径或扩展名 -> doc/xls/ppt/pdf/txt/图片扩展名等
     */
    public static String getFileType(String pathOrType) {
        String type = normalizeType(pathOrType);
        // A value that still has a dot or a slash is treated as a path. For example, "IMG.JPEG"
        // normalizes to "img.jpeg", so the extension "jpeg" is read from the original and then
        // maps to "jpg". A bare word such as "readme" is returned unchanged.
        if (type.contains(".") || type.contains("/")) {
            type = getExtension(pathOrType);
        }
        // Merges the newer Office extensions and the jpeg spelling into a single group name each.
        switch (type) {
            case "docx":
                return "doc";
            case "xlsx":
                return "xls";
            case "pptx":
                return "ppt";
            case "jpeg":
                return "jpg";
            default:
                return type;
        }
    }

    /**
     * 逻辑类型：picture/audio/video/file
     */
    public static String getLogicType(String fileType) {
        String mime = getMimeType(fileType);
        if (mime.startsWith("image/")) {
            return "picture";
        }
        if (mime.startsWith("audio/")) {
            return "audio";
        }
        if (mime.startsWith("video/")) {
            return "video";
        }
        return "file";
    }

    /**
     * 类型名或扩展名对应的 MIME 类型，未知时为通配类型
     */
    public static String getMimeType(String typeOrExt) {
        String type = normalizeType(typeOrExt);
        // Uses the same path detection as getFileType, so "dir/report.DOCX" is looked up as
        // "docx".
        if (type.contains(".") || type.contains("/")) {
            type = getExtension(typeOrExt);
        }
        String mime = MIME_TYPES.get(type);
        return mime != null ? mime : "*/*";
    }
}
