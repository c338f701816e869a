// Stand-in for Baidu search SDK's SearchResult (com.baidu.mapapi.search.core): base of every search result.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResult implements Parcelable {

    /**
     * This stub has fewer constants than the Baidu SDK's ERRORNO, so its ordinals need not match
     * the SDK's.
     */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_KEYWORD,
        AMBIGUOUS_ROURE_ADDR,
        NOT_SUPPORT_BUS,
        NOT_SUPPORT_BUS_2CITY,
        ST_EN_TOO_NEAR,
        KEY_ERROR,
        PERMISSION_UNFINISHED,
        NETWORK_TIME_OUT,
        NETWORK_ERROR,
        SEARCH_SERVER_INTERNAL_ERROR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;

    public SearchResult() {
    }

    protected SearchResult(Parcel in) {
        error = ERRORNO.values()[in.readInt()];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(error.ordinal());
    }
}
