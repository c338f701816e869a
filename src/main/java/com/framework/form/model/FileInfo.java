/*
 * Holds one file's name, path, display and logic types, byte size, modified time, selection flag
 * and network id, and carries them between components as a Parcelable. showSize turns a byte count
 * into a KB or MB label.
 */
package com.framework.form.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.framework.lib.util.NumberUtils;

public class FileInfo implements Parcelable
{

    public String name;
    public String path;
    public String showType;
    public String logicType;
    public long size;
    public String modifiedTime;
    public boolean hasSelected;

    public String netFileId;

    public FileInfo(){
    }

    /**
     * 文件大小
     */
    public static String showSize(long size){
        String str = "";
        // Bytes become KB first; MB is used only above 1024 KB. For example, 1536 bytes gives 1.5
        // KB, and 2,097,152 bytes gives 2048 KB and so 2 MB. Exactly 1 MB stays in KB, because the
        // test is strictly greater.
        float kbSize = (float)size/1024;

        if(kbSize > 1024){

            float mbSize = (float)kbSize/1024;
            str = NumberUtils.formatFloat(mbSize) + "MB";

        }else{
            str = NumberUtils.formatFloat(kbSize) + "KB";
        }

        return str;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order here must match the read order in the Parcel constructor field by field,
        // or values land in the wrong fields.
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.showType);
        dest.writeString(this.logicType);
        dest.writeLong(this.size);
        dest.writeString(this.modifiedTime);
        // The boolean goes over as one byte, 1 or 0, and is read back as true for any non-zero
        // value.
        dest.writeByte(this.hasSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.netFileId);
    }

    protected FileInfo(Parcel in)
    {
        this.name = in.readString();
        this.path = in.readString();
        this.showType = in.readString();
        this.logicType = in.readString();
        this.size = in.readLong();
        this.modifiedTime = in.readString();
        this.hasSelected = in.readByte() != 0;
        this.netFileId = in.readString();
    }

    public static final Parcelable.Creator<FileInfo> CREATOR = new Parcelable.Creator<FileInfo>()
    {
        @Override
        public FileInfo createFromParcel(Parcel source)
        {
            return new FileInfo(source);
        }

        @Override
        public FileInfo[] newArray(int size)
        {
            return new FileInfo[size];
        }
    };
}
