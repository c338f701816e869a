/*
 * Selectable unit entry that can travel in a Parcel. writeToParcel and the Parcel constructor must
 * handle fields in the same order: unitId, unit, then isChoose as one byte. CREATOR is what
 * Android uses to rebuild single instances and arrays from a Parcel.
 */
package com.welvaza.baselib.mp.numeric.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.callback.Selectable;

public class UnitInfo implements Parcelable, Selectable {

    public String unitId;

    public String unit;

    public boolean isChoose = false;

    @Override
    public boolean isSelected() {
        return isChoose;
    }

    public void setSelect(boolean isSelect) {
        isChoose = isSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be made in the Parcel constructor as well, or values are
        // read back into the wrong fields.
        dest.writeString(this.unitId);
        dest.writeString(this.unit);
        // The flag is written as byte 1 or 0; on reading, any nonzero byte counts as true.
        dest.writeByte(this.isChoose ? (byte) 1 : (byte) 0);
    }

    public UnitInfo() {
    }

    protected UnitInfo(Parcel in) {
        this.unitId = in.readString();
        this.unit = in.readString();
        this.isChoose = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UnitInfo> CREATOR = new Parcelable.Creator<UnitInfo>() {
        @Override
        public UnitInfo createFromParcel(Parcel source) {
            return new UnitInfo(source);
        }

        @Override
        public UnitInfo[] newArray(int size) {
            return new UnitInfo[size];
        }
    };
}
