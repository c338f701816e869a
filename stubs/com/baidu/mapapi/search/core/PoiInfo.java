// Stand-in for Baidu search SDK's PoiInfo (com.baidu.mapapi.search.core): one place found by a search.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;
import com.baidu.mapapi.model.LatLng;

/**
 * Fields are package-private and there are no setters, so outside this package a PoiInfo from the
 * public constructor keeps null, 0 or false everywhere, and only the parcel constructor fills it;
 * in the Baidu SDK, fields such as name and location are public.
 */
public class PoiInfo implements Parcelable {
    String uid;
    String name;
    LatLng location;
    String address;
    String province;
    String city;
    String area;
    String streetId;
    String phoneNum;
    String postCode;
    int detail;
    int distance;
    String direction;
    String tag;
    boolean hasCaterDetails;
    PoiDetailInfo poiDetailInfo;

    public PoiInfo() {
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getStreetId() {
        return streetId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPostCode() {
        return postCode;
    }

    public int getDetail() {
        return detail;
    }

    public int getDistance() {
        return distance;
    }

    public String getDirection() {
        return direction;
    }

    public String getTag() {
        return tag;
    }

    public boolean isHasCaterDetails() {
        return hasCaterDetails;
    }

    public PoiDetailInfo getPoiDetailInfo() {
        return poiDetailInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeValue(name);
        dest.writeValue(location);
        dest.writeValue(address);
        dest.writeValue(province);
        dest.writeValue(city);
        dest.writeValue(area);
        dest.writeValue(streetId);
        dest.writeValue(phoneNum);
        dest.writeValue(postCode);
        dest.writeValue(detail);
        dest.writeValue(distance);
        dest.writeValue(direction);
        dest.writeValue(tag);
        dest.writeValue(hasCaterDetails);
        dest.writeValue(poiDetailInfo);
    }

    protected PoiInfo(Parcel in) {
        uid = (String) in.readValue(PoiInfo.class.getClassLoader());
        name = (String) in.readValue(PoiInfo.class.getClassLoader());
        location = (LatLng) in.readValue(PoiInfo.class.getClassLoader());
        address = (String) in.readValue(PoiInfo.class.getClassLoader());
        province = (String) in.readValue(PoiInfo.class.getClassLoader());
        city = (String) in.readValue(PoiInfo.class.getClassLoader());
        area = (String) in.readValue(PoiInfo.class.getClassLoader());
        streetId = (String) in.readValue(PoiInfo.class.getClassLoader());
        phoneNum = (String) in.readValue(PoiInfo.class.getClassLoader());
        postCode = (String) in.readValue(PoiInfo.class.getClassLoader());
        detail = (Integer) in.readValue(PoiInfo.class.getClassLoader());
        distance = (Integer) in.readValue(PoiInfo.class.getClassLoader());
        direction = (String) in.readValue(PoiInfo.class.getClassLoader());
        tag = (String) in.readValue(PoiInfo.class.getClassLoader());
        hasCaterDetails = (Boolean) in.readValue(PoiInfo.class.getClassLoader());
        poiDetailInfo = (PoiDetailInfo) in.readValue(PoiInfo.class.getClassLoader());
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel source) {
            return new PoiInfo(source);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
