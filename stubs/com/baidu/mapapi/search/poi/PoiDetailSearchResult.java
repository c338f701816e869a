// Stand-in for Baidu search SDK's PoiDetailSearchResult (com.baidu.mapapi.search.poi): details of the places asked for.
package com.baidu.mapapi.search.poi;

import android.os.Parcel;
import android.os.Parcelable;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.List;

public class PoiDetailSearchResult extends SearchResult {
    List<PoiDetailInfo> poiDetailInfoList;

    public PoiDetailSearchResult() {
    }

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return poiDetailInfoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(poiDetailInfoList);
    }

    protected PoiDetailSearchResult(Parcel in) {
        super(in);
        poiDetailInfoList = (List<PoiDetailInfo>) in.readValue(PoiDetailSearchResult.class.getClassLoader());
    }

    public static final Creator<PoiDetailSearchResult> CREATOR = new Creator<PoiDetailSearchResult>() {
        @Override
        public PoiDetailSearchResult createFromParcel(Parcel source) {
            return new PoiDetailSearchResult(source);
        }

        @Override
        public PoiDetailSearchResult[] newArray(int size) {
            return new PoiDetailSearchResult[size];
        }
    };
}
