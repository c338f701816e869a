// Stand-in for Baidu search SDK's CityInfo (com.baidu.mapapi.search.core): a city with its number of results.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

public class CityInfo implements Parcelable {

    public String city;
    public int num;

    public CityInfo() {
    }

    protected CityInfo(Parcel in) {
        city = in.readString();
        num = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeInt(num);
    }

    public static final Creator<CityInfo> CREATOR = new Creator<CityInfo>() {
        @Override
        public CityInfo createFromParcel(Parcel source) {
            return new CityInfo(source);
        }

        @Override
        public CityInfo[] newArray(int size) {
            return new CityInfo[size];
        }
    };
}
