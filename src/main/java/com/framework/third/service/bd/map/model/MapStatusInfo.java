/*
 * Mutable record of a map status: visible bounds, overlook and rotate angles, target coordinate,
 * target screen Point and zoom. It is the value handed to OnMapStatusChangeListener and the
 * payload of MapStatusUpdateInfo.newMapStatus, and nested objects are parcelled as nested
 * Parcelables.
 */
package com.framework.third.service.bd.map.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class MapStatusInfo implements Parcelable {
    public static final Creator<MapStatusInfo> CREATOR = new Creator<MapStatusInfo>() {
        @Override
        public MapStatusInfo createFromParcel(Parcel in) {
            return new MapStatusInfo(in);
        }

        @Override
        public MapStatusInfo[] newArray(int size) {
            return new MapStatusInfo[size];
        }
    };
    public LatLngBoundsInfo bound;
    public float overlook;
    public float rotate;
    public LatLngInfo target;
    public Point targetScreen;
    public float zoom;

    /**
     * Leaves the object fields null and the floats at 0.
     */
    public MapStatusInfo() {
    }

    @Override
    public String toString() {
        return "MapStatusInfo{" +
                "bound=" + bound +
                ", overlook=" + overlook +
                ", rotate=" + rotate +
                ", target=" + target +
                ", targetScreen=" + targetScreen +
                ", zoom=" + zoom +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order bound, overlook, rotate, target, targetScreen, zoom must match the reads in the
     * Parcel constructor; a mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.bound, flags);
        dest.writeFloat(this.overlook);
        dest.writeFloat(this.rotate);
        dest.writeParcelable(this.target, flags);
        dest.writeParcelable(this.targetScreen, flags);
        dest.writeFloat(this.zoom);
    }

    /**
     * Each nested Parcelable is read with its own class's loader so its CREATOR can be found.
     */
    protected MapStatusInfo(Parcel in) {
        this.bound = in.readParcelable(LatLngBoundsInfo.class.getClassLoader());
        this.overlook = in.readFloat();
        this.rotate = in.readFloat();
        this.target = in.readParcelable(LatLngInfo.class.getClassLoader());
        this.targetScreen = in.readParcelable(Point.class.getClassLoader());
        this.zoom = in.readFloat();
    }
}
