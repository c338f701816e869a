/*
 * Holds the parameters of a keyword search within a city: the city, keyword and tag, whether
 * results must stay inside the city, paging, and whether details are wanted. Instances come from
 * factory() and are filled through chained setters that store values without checking them, so the
 * strings stay null until set.
 */
package com.framework.third.service.bd.map;

/**
 * @Describe 百度地图城市检索配置
 */
public class PoiCitySearchOptions {
    private String  city;             //城市ID或者名称
    private String  tag;              //关键词检索的标签
    private String  keyword;          //关键字
    /**
     * False by default, which leaves the strict in-city restriction off.
     */
    private boolean cityLimit;        //是否严格限制召回结果必须在city内
    /**
     * Paging starts at page 0 with 10 results per page unless changed; setPageNum and
     * setPageCapacity accept any int, including negatives.
     */
    private int     pageNum      = 0; //分页页码
    private int     pageCapacity = 10;//分页容量，默认值为10
    private boolean needDetail;       //是否需要详情

    /**
     * Private, so instances come only from factory().
     */
    private PoiCitySearchOptions() {

    }

    public static PoiCitySearchOptions factory() {
        return new PoiCitySearchOptions();
    }

    public String getCity() {
        return city;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPageCapacity() {
        return pageCapacity;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCityLimit() {
        return cityLimit;
    }

    public boolean isNeedDetail() {
        return needDetail;
    }

    public PoiCitySearchOptions setCity(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOptions setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }

    public PoiCitySearchOptions setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOptions setNeedDetail(boolean needDetail) {
        this.needDetail = needDetail;
        return this;
    }

    public PoiCitySearchOptions setPageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    public PoiCitySearchOptions setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiCitySearchOptions setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
