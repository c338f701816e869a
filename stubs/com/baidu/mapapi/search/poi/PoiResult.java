// Stand-in for Baidu search SDK's PoiResult (com.baidu.mapapi.search.poi): one page of places found.
package com.baidu.mapapi.search.poi;

import android.os.Parcel;
import android.os.Parcelable;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.List;

public class PoiResult extends SearchResult {
    int totalPoiNum;
    int totalPageNum;
    int currentPageNum;
    int currentPageCapacity;
    boolean hasAddrInfo;
    List<PoiInfo> poiList;
    List<PoiAddrInfo> addrList;
    List<CityInfo> suggestCityList;

    public PoiResult() {
    }

    public int getTotalPoiNum() {
        return totalPoiNum;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public int getCurrentPageCapacity() {
        return currentPageCapacity;
    }

    public boolean isHasAddrInfo() {
        return hasAddrInfo;
    }

    public List<PoiInfo> getAllPoi() {
        return poiList;
    }

    public List<PoiAddrInfo> getAllAddr() {
        return addrList;
    }

    public List<CityInfo> getSuggestCityList() {
        return suggestCityList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(totalPoiNum);
        dest.writeValue(totalPageNum);
        dest.writeValue(currentPageNum);
        dest.writeValue(currentPageCapacity);
        dest.writeValue(hasAddrInfo);
        dest.writeValue(poiList);
        dest.writeValue(addrList);
        dest.writeValue(suggestCityList);
    }

    protected PoiResult(Parcel in) {
        super(in);
        totalPoiNum = (Integer) in.readValue(PoiResult.class.getClassLoader());
        totalPageNum = (Integer) in.readValue(PoiResult.class.getClassLoader());
        currentPageNum = (Integer) in.readValue(PoiResult.class.getClassLoader());
        currentPageCapacity = (Integer) in.readValue(PoiResult.class.getClassLoader());
        hasAddrInfo = (Boolean) in.readValue(PoiResult.class.getClassLoader());
        poiList = (List<PoiInfo>) in.readValue(PoiResult.class.getClassLoader());
        addrList = (List<PoiAddrInfo>) in.readValue(PoiResult.class.getClassLoader());
        suggestCityList = (List<CityInfo>) in.readValue(PoiResult.class.getClassLoader());
    }

    public static final Creator<PoiResult> CREATOR = new Creator<PoiResult>() {
        @Override
        public PoiResult createFromParcel(Parcel source) {
            return new PoiResult(source);
        }

        @Override
        public PoiResult[] newArray(int size) {
            return new PoiResult[size];
        }
    };
}
