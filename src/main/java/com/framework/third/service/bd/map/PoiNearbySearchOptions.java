/*
 * Holds the parameters of a search around a point: the centre coordinates, keyword and tag, a
 * radius in metres, whether results must stay inside that radius, paging, and whether details are
 * wanted. Instances come from factory() and are configured by chained setters that store values
 * without checking them. The centre can be set only through setLocation, which writes latitude and
 * longitude together.
 */
package com.framework.third.service.bd.map;

/**
 * @Describe 百度地图周边检索配置
 */
public class PoiNearbySearchOptions {
    /**
     * Both coordinates stay 0.0 until setLocation is called, so an unset centre reads as latitude
     * 0, longitude 0.
     */
    private double  latitude;  //纬度
    private double  longitude; //经度
    private String  tag;       //关键词检索的标签
    private String  keyword;   //关键字
    /**
     * Defaults to 0; setRadius stores any int, including zero or negative values.
     */
    private int     radius;    //检索半径，单位：米
    private boolean radiusLimit;  //是否严格限制召回结果必须在radius内
    private boolean needDetail;     //是否需要详情
    /**
     * Uses the same paging defaults as the city search: page 0, with 10 results per page.
     */
    private int     pageNum      = 0;//分页页码
    private int     pageCapacity = 10;//分页容量，默认值为10

    private PoiNearbySearchOptions() {

    }

    public static PoiNearbySearchOptions factory() {
        return new PoiNearbySearchOptions();
    }

    public String getKeyword() {
        return keyword;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPageCapacity() {
        return pageCapacity;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getRadius() {
        return radius;
    }

    public String getTag() {
        return tag;
    }

    public boolean isNeedDetail() {
        return needDetail;
    }

    public boolean isRadiusLimit() {
        return radiusLimit;
    }

    public PoiNearbySearchOptions setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * Takes latitude first and longitude second; passing them the other way round stores each
     * value in the wrong field.
     */
    public PoiNearbySearchOptions setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    public PoiNearbySearchOptions setNeedDetail(boolean needDetail) {
        this.needDetail = needDetail;
        return this;
    }

    public PoiNearbySearchOptions setPageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    public PoiNearbySearchOptions setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiNearbySearchOptions setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public PoiNearbySearchOptions setRadiusLimit(boolean radiusLimit) {
        this.radiusLimit = radiusLimit;
        return this;
    }

    public PoiNearbySearchOptions setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
