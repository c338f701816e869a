/*
 * Parcelable padding value with left, top, right and bottom as ints, zero by default;
 * DynamicUiContainer passes it to widget constructors.
 */
package com.welvaza.baselib.mp.dynamicui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class WidgetViewPadding implements Parcelable {
    public int left = 0;
    public int top = 0;
    public int right = 0;
    public int bottom = 0;

    public WidgetViewPadding() {}

    /**
     * Arguments come in left, top, right, bottom order, the same order that toString and the
     * Parcel use.
     */
    public WidgetViewPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @NonNull
    @Override
    public String toString() {
        return "padding=[left:" + left + ", top:" + top + ", right:" + right + ", bottom:" + bottom + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields in this same order, so the two must change
        // together.
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(right);
        dest.writeInt(bottom);
    }

    protected WidgetViewPadding(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        right = in.readInt();
        bottom = in.readInt();
    }

    /**
     * Parcelable needs this public CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<WidgetViewPadding> CREATOR = new Creator<WidgetViewPadding>() {
        @Override
        public WidgetViewPadding createFromParcel(Parcel in) {
            return new WidgetViewPadding(in);
        }

        @Override
        public WidgetViewPadding[] newArray(int size) {
            return new WidgetViewPadding[size];
        }
    };
}
