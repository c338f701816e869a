// Stand-in for Baidu search SDK's PoiDetailInfo (com.baidu.mapapi.search.core): details of one place.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;
import com.baidu.mapapi.model.LatLng;

public class PoiDetailInfo implements Parcelable {
    String uid;
    String name;
    LatLng location;
    LatLng naviLocation;
    String address;
    String province;
    String city;
    String area;
    String streetId;
    String telephone;
    int detail;
    int distance;
    String type;
    String tag;
    String detailUrl;
    double price;
    String shopHours;
    double overallRating;
    double tasteRating;
    double serviceRating;
    double environmentRating;
    double facilityRating;
    double hygieneRating;
    double technologyRating;
    int imageNum;
    int grouponNum;
    int discountNum;
    int commentNum;
    int favoriteNum;
    int checkinNum;

    public PoiDetailInfo() {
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

    public LatLng getNaviLocation() {
        return naviLocation;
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

    public String getTelephone() {
        return telephone;
    }

    public int getDetail() {
        return detail;
    }

    public int getDistance() {
        return distance;
    }

    public String getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getShopHours() {
        return shopHours;
    }

    public double getOverallRating() {
        return overallRating;
    }

    public double getTasteRating() {
        return tasteRating;
    }

    public double getServiceRating() {
        return serviceRating;
    }

    public double getEnvironmentRating() {
        return environmentRating;
    }

    public double getFacilityRating() {
        return facilityRating;
    }

    public double getHygieneRating() {
        return hygieneRating;
    }

    public double getTechnologyRating() {
        return technologyRating;
    }

    public int getImageNum() {
        return imageNum;
    }

    public int getGrouponNum() {
        return grouponNum;
    }

    public int getDiscountNum() {
        return discountNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public int getCheckinNum() {
        return checkinNum;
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
        dest.writeValue(naviLocation);
        dest.writeValue(address);
        dest.writeValue(province);
        dest.writeValue(city);
        dest.writeValue(area);
        dest.writeValue(streetId);
        dest.writeValue(telephone);
        dest.writeValue(detail);
        dest.writeValue(distance);
        dest.writeValue(type);
        dest.writeValue(tag);
        dest.writeValue(detailUrl);
        dest.writeValue(price);
        dest.writeValue(shopHours);
        dest.writeValue(overallRating);
        dest.writeValue(tasteRating);
        dest.writeValue(serviceRating);
        dest.writeValue(environmentRating);
        dest.writeValue(facilityRating);
        dest.writeValue(hygieneRating);
        dest.writeValue(technologyRating);
        dest.writeValue(imageNum);
        dest.writeValue(grouponNum);
        dest.writeValue(discountNum);
        dest.writeValue(commentNum);
        dest.writeValue(favoriteNum);
        dest.writeValue(checkinNum);
    }

    protected PoiDetailInfo(Parcel in) {
        uid = (String) in.readValue(PoiDetailInfo.class.getClassLoader());
        name = (String) in.readValue(PoiDetailInfo.class.getClassLoader());
        location = (LatLng) in.readValue(PoiDetailInfo.class.getClassLoader());
        naviLocation = (LatLng) in.readValue(PoiDetailInfo.class.getClassLoader());
        address = (String) in.readValue(PoiDetailInfo.class.getClassLoader());
        province = (String) in.readValue(PoiDetailInfo.class.getClassLoader());
        city = (String) in.readValue(PoiDetailInfo.class.getClassLoader());
        area = (String) in.readValue(PoiDetailInfo.class.getClassLoader());
        streetId = (String) in.readValue(PoiDetailInfo.class.getClassLoader());
        telephone = (String) in.readValue(PoiDetailInfo.class.getClassLoader());
        detail = (Integer) in.readValue(PoiDetailInfo.class.getClassLoader());
        distance = (Integer) in.readValue(PoiDetailInfo.class.getClassLoader());
        type = (String) in.readValue(PoiDetailInfo.class.getClassLoader());
        tag = (String) in.readValue(PoiDetailInfo.class.getClassLoader());
        detailUrl = (String) in.readValue(PoiDetailInfo.class.getClassLoader());
        price = (Double) in.readValue(PoiDetailInfo.class.getClassLoader());
        shopHours = (String) in.readValue(PoiDetailInfo.class.getClassLoader());
        overallRating = (Double) in.readValue(PoiDetailInfo.class.getClassLoader());
        tasteRating = (Double) in.readValue(PoiDetailInfo.class.getClassLoader());
        serviceRating = (Double) in.readValue(PoiDetailInfo.class.getClassLoader());
        environmentRating = (Double) in.readValue(PoiDetailInfo.class.getClassLoader());
        facilityRating = (Double) in.readValue(PoiDetailInfo.class.getClassLoader());
        hygieneRating = (Double) in.readValue(PoiDetailInfo.class.getClassLoader());
        technologyRating = (Double) in.readValue(PoiDetailInfo.class.getClassLoader());
        imageNum = (Integer) in.readValue(PoiDetailInfo.class.getClassLoader());
        grouponNum = (Integer) in.readValue(PoiDetailInfo.class.getClassLoader());
        discountNum = (Integer) in.readValue(PoiDetailInfo.class.getClassLoader());
        commentNum = (Integer) in.readValue(PoiDetailInfo.class.getClassLoader());
        favoriteNum = (Integer) in.readValue(PoiDetailInfo.class.getClassLoader());
        checkinNum = (Integer) in.readValue(PoiDetailInfo.class.getClassLoader());
    }

    public static final Creator<PoiDetailInfo> CREATOR = new Creator<PoiDetailInfo>() {
        @Override
        public PoiDetailInfo createFromParcel(Parcel source) {
            return new PoiDetailInfo(source);
        }

        @Override
        public PoiDetailInfo[] newArray(int size) {
            return new PoiDetailInfo[size];
        }
    };
}
