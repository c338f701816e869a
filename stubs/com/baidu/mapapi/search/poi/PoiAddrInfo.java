// Stand-in for Baidu search SDK's PoiAddrInfo (com.baidu.mapapi.search.poi): an address found by a search.
package com.baidu.mapapi.search.poi;

import android.os.Parcel;
import android.os.Parcelable;
import com.baidu.mapapi.model.LatLng;

public class PoiAddrInfo implements Parcelable {

    public String address;
    public LatLng location;
    public String name;

    public PoiAddrInfo() {
    }

    protected PoiAddrInfo(Parcel in) {
        address = in.readString();
        location = in.readParcelable(LatLng.class.getClassLoader());
        name = in.readString();
    }

    @Override
    public String toString() {
        return "PoiAddrInfo{address=" + address + ", location=" + location + ", name=" + name + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeParcelable(location, flags);
        dest.writeString(name);
    }

    public static final Creator<PoiAddrInfo> CREATOR = new Creator<PoiAddrInfo>() {
        @Override
        public PoiAddrInfo createFromParcel(Parcel source) {
            return new PoiAddrInfo(source);
        }

        @Override
        public PoiAddrInfo[] newArray(int size) {
            return new PoiAddrInfo[size];
        }
    };
}
