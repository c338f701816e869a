/*
 * Parcelable record for a file picked from the media store or a file chooser. It derives a display
 * name, a grouping type, a time string and a size string from whichever fields are set.
 */
package com.framework.lib.util.file;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 媒体库或文件选择得到的文件信息
 */
public class FileInfo implements Parcelable {

    public Uri uri;
    public String path;
    public String name;
    public String mimeType;
    public long size;
    /**
     * 修改时间（毫秒）
     */
    public long lastModified;
    /**
     * 媒体库中的加入/修改时间（秒）
     */
    public long dateAdded;
    public long dateModified;
    public String dateText;
    public String bucketName;
    public boolean selected;
    /**
     * 类型相关的附加信息（图片为 ImageDesc）
     */
    public Object desc;

    public FileInfo() {
    }

    /**
     * 文件名（没有名称时取路径或 Uri 的最后一段）
     */
    public String getFileName() {
        // The fallback order is: a non-empty name, then the last part of path, then the Uri's last
        // segment, and finally "".
        if (name != null && !name.isEmpty()) {
            return name;
        }
        if (path != null) {
            return new java.io.File(path).getName();
        }
        return uri == null || uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment();
    }

    public String getName() {
        return getFileName();
    }

    /**
     * 分组用的文件类型：doc/xls/ppt/pdf/txt 或扩展名
     */
    public String getFileType() {
        String type = com.framework.lib.util.FileUtils.getFileType(getFileName());
        // The MIME subtype is used only when the name gives no type, for example an empty name
        // with "image/png" gives "png". A name without an extension, such as "photo", is returned
        // as the type itself.
        if ((type == null || type.isEmpty()) && mimeType != null) {
            int slash = mimeType.indexOf('/');
            return slash >= 0 ? mimeType.substring(slash + 1) : mimeType;
        }
        return type;
    }

    public String getFormattedTime() {
        if (dateText != null) {
            return dateText;
        }
        // lastModified is in milliseconds and is preferred. dateModified is in seconds, so it is
        // multiplied by 1000. If both are 0, the epoch instant is formatted in the default time
        // zone.
        long time = lastModified != 0 ? lastModified : dateModified * 1000;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public String getFormattedSize() {
        DecimalFormat format = new DecimalFormat("0.##");
        // 1536 bytes gives "1.5KB", 2621440 gives "2.5MB", and anything under 1024 is shown in
        // whole bytes.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024f) + "KB";
        }
        return format.format(size / 1024f / 1024f) + "MB";
    }

    /**
     * 图片附加信息
     */
    public static class ImageDesc {
        public int width;
        public int height;
        public int orientation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in FileInfo(Parcel) exactly, or every
        // following field is read wrong.
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeLong(lastModified);
        dest.writeLong(dateAdded);
        dest.writeLong(dateModified);
        dest.writeString(dateText);
        dest.writeString(bucketName);
        // The boolean is stored as one byte, 1 or 0, because it is read back with readByte() != 0.
        dest.writeByte(selected ? (byte) 1 : 0);
    }

    protected FileInfo(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        name = in.readString();
        mimeType = in.readString();
        size = in.readLong();
        lastModified = in.readLong();
        dateAdded = in.readLong();
        dateModified = in.readLong();
        dateText = in.readString();
        bucketName = in.readString();
        selected = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR by its name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };
}
