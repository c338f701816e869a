package com.framework.third.service.bd.map.model;

import android.os.Parcelable;

/**
 * Parcelable so a POI can be passed between components in a Bundle or Intent, and every
 * implementation must read its fields back in the same order it writes them. Getters noted as
 * present only in some flows can come back empty, so callers must not expect them from every
 * search.
 */
public interface PoiInfoInterface extends Parcelable {

    /**
     * PoiInfo unique ID
     * <p>In some process only getUid result can be used .</p>
     */
    String getUid();

    /**
     * Return Chinese name .<br/>
     * The current result directly use the response type of Baidu server
     */
    String getName();

    /**
     * Return POI Tag.
     */
    String getTag();

    /**
     * Return the latitude and longitude of POI.
     */
    LatLngInfo getLocation();


    /**
     * Provide POI address for view
     */
    String getAddress();

    /**
     * Provide POI numbers for view.
     */
    String getPhoneNum();

    /*
    Return POI POST information, this information is static data.
     */
    String getPostCode();

    /**
     * Return POI standard EarthUtils attribute, this information is static data.
     */
    int getDetail();

    /**
     * Return the distance from the retrieved data request, it can only be the return value of its
     * searching nearby interface.
     */
    int getDistance();

    /**
     * Indicates the POI got the business information , this information is static data
     */
    boolean isHasCaterDetails();

    /**
     * Return the school district ID only exists in some process
     */
    String getStreetId();

    /**
     * Return the direction only exists in some process
     */
    String getDirection();

    /**
     * For getting POI details information
     * <p>
     * <strong>Note</strong> This can only be used to obtain detail information of the POI fuzzy search
     */
    PoiDetailInfoInterface getPoiDetailInfo();

    /**
     * Return province information only exists in some process
     */
    String getProvince();

    /**
     * Return city information only exists in some process
     */
    String getCity();

    /**
     * Return regional information only exists in some process
     */
    String getArea();

}
