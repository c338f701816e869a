/*
 * Describes one file, with its name, path, types, byte size, modification time, selection flag and
 * network id. It can be passed in a Parcel and offers a helper that turns a byte count into a KB
 * or MB label.
 */
package com.framework.template.model.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.framework.lib.util.NumberUtils;

public class FileInfo implements Parcelable {

    /**
     * 文件名称
     */
    public String name;
    /**
     * 文件路径
     */
    public String path;
    /**
     * 文件类型
     */
    public String showType;
    /**
     * 逻辑文件类型
     */
    public String logicType;
    /**
     * 文件大小 Byte为单位
     */
    public long size;
    /**
     * 文件修改时间
     */
    public String modifiedTime;
    /**
     * 是否选择
     */
    public boolean hasSelected;
    /**
     * 文件下载获取的id
     */
    public String netFileId;

    public FileInfo(){
        super();
    }

    /**
     * Divides the byte count by 1024 to get KB, and if that is over 1024 divides again for MB. For
     * example, 3,145,728 bytes is 3072 KB, which becomes 3 MB. Exactly 1,048,576 bytes is 1024 KB,
     * which is not over 1024, so it stays KB.
     */
    public  static String showSize(long length){
        float resultFloat = length/1024f;
        if(resultFloat>1024f){
            return NumberUtils.formatFloat(resultFloat/1024f)+"MB";
        }else {
            return NumberUtils.formatFloat(resultFloat)+"KB";
        }
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(path);
        parcel.writeString(showType);
        parcel.writeString(logicType);
        parcel.writeLong(size);
        parcel.writeString(modifiedTime);
        // The boolean is stored as a byte 1 or 0, since Parcel is written here with no boolean
        // call.
        parcel.writeByte((byte)(hasSelected?1:0));
        parcel.writeString(netFileId);
    }

    /**
     * Fields are read back in exactly the order writeToParcel wrote them. A reorder in either
     * method corrupts every later field.
     */
    protected FileInfo(Parcel in) {
        name = in.readString();
        path = in.readString();
        showType = in.readString();
        logicType = in.readString();
        size = in.readLong();
        modifiedTime = in.readString();
        hasSelected = in.readByte()!=0;
        netFileId = in.readString();
    }
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel parcel) {
            return new FileInfo(parcel);
        }

        @Override
        public FileInfo[] newArray(int i) {
            return new FileInfo[i];
        }
    };

}
