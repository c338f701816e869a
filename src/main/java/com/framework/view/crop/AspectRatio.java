/*
 * Immutable titled ratio that crosses screens as a Parcelable. writeToParcel writes the title, X
 * and Y in that order, and the Parcel constructor reads them back in the same order. CREATOR uses
 * that constructor to rebuild single instances, and newArray sizes arrays of them.
 */
package com.framework.view.crop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 裁剪框宽高比，如 4:3
 */
public class AspectRatio implements Parcelable {

    private final String title;

    private final float aspectRatioX;

    private final float aspectRatioY;

    public AspectRatio(String title, float aspectRatioX, float aspectRatioY) {
        this.title = title;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    /**
     * Read order must match writeToParcel; swapping the two float reads would silently exchange X
     * and Y.
     */
    protected AspectRatio(Parcel in) {
        title = in.readString();
        aspectRatioX = in.readFloat();
        aspectRatioY = in.readFloat();
    }

    public String getTitle() {
        return title;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeFloat(aspectRatioX);
        dest.writeFloat(aspectRatioY);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are set.
        return 0;
    }

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel in) {
            return new AspectRatio(in);
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };
}
