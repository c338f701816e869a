/*
 * Business-type option that can cross Android component boundaries as a Parcelable.
 */
package com.framework.template.model.init;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 业务对象
 */
public class InitDataP implements InitData, Parcelable {

    /**
     * 业务类型id
     */
        public String busiTypeId;
        /**
         * 名称
         */
        public String busiTypeName;
        /**
         *是否默认选择该项
         */
        public boolean isDefault;


    public InitDataP(){
        super();
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Any added field must go into
     * both at the same position.
     */
    protected InitDataP(Parcel in) {
        busiTypeId = in.readString();
        busiTypeName = in.readString();
        // A non-zero byte restores true, matching the 1/0 byte written out.
        isDefault = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(busiTypeId);
        parcel.writeString(busiTypeName);
        parcel.writeByte((byte) (isDefault ? 1 : 0));
    }
    /**
     * Lets Android rebuild instances and arrays from a Parcel.
     */
    public static final Creator<InitDataP> CREATOR = new Creator<InitDataP>() {
        @Override
        public InitDataP createFromParcel(Parcel parcel) {
            return new InitDataP(parcel);
        }

        @Override
        public InitDataP[] newArray(int i) {
            return new InitDataP[i];
        }
    };
}
