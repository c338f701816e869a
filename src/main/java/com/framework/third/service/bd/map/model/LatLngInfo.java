/*
 * Mutable latitude/longitude pair of doubles that converts to and from LocationInfo. As a
 * Parcelable it is written as two doubles, latitude first, and the Parcel constructor reads them
 * back in that order.
 */
package com.framework.third.service.bd.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.framework.third.service.bd.location.LocationInfo;

public class LatLngInfo implements Parcelable {
    public static final Creator<LatLngInfo> CREATOR = new Creator<LatLngInfo>() {
        @Override
        public LatLngInfo createFromParcel(Parcel in) {
            return new LatLngInfo(in);
        }

        @Override
        public LatLngInfo[] newArray(int size) {
            return new LatLngInfo[size];
        }
    };
    public double latitude;
    public double longitude;

    /**
     * Leaves both fields at 0.
     */
    public LatLngInfo() {
    }

    public LatLngInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * A null LocationInfo yields (0, 0) instead of throwing.
     */
    public LatLngInfo(LocationInfo locationInfo) {
        if (locationInfo == null) {
            return;
        }
        this.latitude = locationInfo.latitude;
        this.longitude = locationInfo.longitude;
    }

    /**
     * The conversion is done by the LocationInfo constructor that takes this object.
     */
    public LocationInfo toLocationInfo() {
        return new LocationInfo(this);
    }

    @Override
    public String toString() {
        return "LatLngInfo{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * The reads must stay in the same order as writeToParcel, latitude then longitude.
     */
    protected LatLngInfo(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }
}
