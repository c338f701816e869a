/*
 * Parcelable read-only view of a POI detail record. It covers a tag, double ratings, int counters,
 * price, shop hours, telephone, uid and name, navigation and plain locations, address parts and a
 * detail URL. PoiDetailSearchResultInterface returns a list of these.
 */
package com.framework.third.service.bd.map.model;

import android.os.Parcelable;

public interface PoiDetailInfoInterface extends Parcelable {
    String getTag();

    double getOverallRating();

    double getTasteRating();

    double getServiceRating();

    double getEnvironmentRating();

    double getFacilityRating();

    double getHygieneRating();

    double getTechnologyRating();

    int getImageNum();

    int getGrouponNum();

    int getCommentNum();

    double getPrice();

    int getDiscountNum();

    int getFavoriteNum();

    int getCheckinNum();

    String getShopHours();

    String getTelephone();

    /**
     * getDetail returns an int, not an object.
     */
    int getDetail();

    String getUid();

    String getName();

    LatLngInfo getNaviLocation();

    LatLngInfo getLocation();

    String getAddress();

    String getProvince();

    String getStreetId();

    int getDistance();

    String getType();

    String getArea();

    String getCity();

    String getDetailUrl();
}
