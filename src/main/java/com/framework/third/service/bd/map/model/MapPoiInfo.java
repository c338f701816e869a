/*
 * Parcelable holder for a map POI's uid, name and LatLngInfo position; it is the type taken by
 * OnMapClickListener.onMapPoiClick.
 */
package com.framework.third.service.bd.map.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MapPoiInfo implements Parcelable {
    public static final Creator<MapPoiInfo> CREATOR = new Creator<MapPoiInfo>() {
        @Override
        public MapPoiInfo createFromParcel(Parcel in) {
            return new MapPoiInfo(in);
        }

        @Override
        public MapPoiInfo[] newArray(int size) {
            return new MapPoiInfo[size];
        }
    };
    public String uid;

    public LatLngInfo position;

    public String name;

    /**
     * Leaves every field null for the caller to fill in.
     */
    public MapPoiInfo() {
    }

    @Override
    public String toString() {
        return "MapPoiInfo{" +
                "name='" + name + '\'' +
                ", position=" + position +
                ", uid='" + uid + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, position and uid, which differs from the field declaration order; the Parcel
     * constructor must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeParcelable(this.position, flags);
        dest.writeString(this.uid);
    }

    protected MapPoiInfo(Parcel in) {
        this.name = in.readString();
        this.position = in.readParcelable(LatLngInfo.class.getClassLoader());
        this.uid = in.readString();
    }
}
