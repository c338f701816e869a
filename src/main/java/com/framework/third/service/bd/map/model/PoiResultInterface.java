package com.framework.third.service.bd.map.model;

import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable so a search result can cross component boundaries. The counts differ in scope:
 * getTotalPoiNum and getTotalPageNum cover the whole search, while getCurrentPageNum and
 * getCurrentPageCapacity describe only the page returned. getAllAddr goes with isHasAddrInfo.
 */
public interface PoiResultInterface extends Parcelable {


    /**
     * Return POI Search result
     *
     * @return POI Search result
     */
    boolean isSuccess();
    /**
     * Return current page number of POI Search results
     *
     * @return current page number of POI Search results
     */
    int getCurrentPageNum();

    /**
     * Return total pages of POI Search results
     *
     * @return total pages of POI Search results
     */
    int getTotalPageNum();

    /**
     * Return total number of POI Search results
     *
     * @return total number of POI Search results
     */
    int getTotalPoiNum();

    /**
     * Return current page caption of POI Search results
     *
     * @return current page caption of POI Search results
     */
    int getCurrentPageCapacity();


    /**
     * According to the result to provide suggestions
     *
     * @return Suggested List of information
     */
    List<CityInfoInterface> getSuggestCityList();

    /**
     * Return a list of POI Search results
     *
     * @return List of POI Search results
     */

    List<PoiInfoInterface> getAllPoi();

    /**
     * Return the address information list
     *
     * @return the address information list
     */
    List<PoiAddrInfoInterface> getAllAddr();

    /**
     * Whether the result contains address information
     *
     * @return Contains address returns true
     */
    boolean isHasAddrInfo();

}
