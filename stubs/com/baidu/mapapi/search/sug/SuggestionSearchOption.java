// Stand-in for Baidu search SDK's SuggestionSearchOption (com.baidu.mapapi.search.sug): the input of a suggestion search.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

public class SuggestionSearchOption {

    public String mKeyword;
    public String mCity;
    public LatLng mLocation;
    public boolean mCityLimit;
}
