/*
 * Wraps a Baidu SDK POI detail search result, reporting success when its error code is NO_ERROR.
 * Its SDK detail entries are turned into PoiDetailInfoImpl wrappers the first time the list is
 * requested. Like the other wrappers, it is Parcelable by nesting the wrapped SDK result, so the
 * cached list is not parcelled and is rebuilt on demand after unparcelling.
 */
package com.framework.third.bd.map;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.framework.third.service.bd.map.model.PoiDetailInfoInterface;
import com.framework.third.service.bd.map.model.PoiDetailSearchResultInterface;

import java.util.ArrayList;
import java.util.List;

public class PoiDetailSearchResultImpl implements PoiDetailSearchResultInterface
{
    private PoiDetailSearchResult poiDetailSearchResult;

    PoiDetailSearchResultImpl(PoiDetailSearchResult poiDetailSearchResult)
    {
        this.poiDetailSearchResult = poiDetailSearchResult;
    }

    /**
     * Cache for getPoiDetailInfoList; it stays null until a call finds a non-empty SDK list.
     */
    List<PoiDetailInfoInterface> poiDetailInfoInterfaces;

    @Override
    public List<PoiDetailInfoInterface> getPoiDetailInfoList()
    {
        // The list is built once and then reused. A null or empty SDK list leaves the cache null,
        // so each later call checks the SDK again and still returns null. For example, three SDK
        // entries yield a three-element list of wrappers, and every call returns that same list
        // object.
        if(poiDetailInfoInterfaces == null)
        {
            List<PoiDetailInfo> poiDetailInfoList = poiDetailSearchResult.getPoiDetailInfoList();
            if(poiDetailInfoList != null && !poiDetailInfoList.isEmpty())
            {
                poiDetailInfoInterfaces = new ArrayList<PoiDetailInfoInterface>(poiDetailInfoList.size());
                for(PoiDetailInfo poiDetailInfo : poiDetailSearchResult.getPoiDetailInfoList())
                {
                    poiDetailInfoInterfaces.add(new PoiDetailInfoImpl(poiDetailInfo));
                }
            }
        }
        return poiDetailInfoInterfaces;
    }

    @Override
    public boolean isSuccess()
    {
        return poiDetailSearchResult.error == SearchResult.ERRORNO.NO_ERROR;
    }

    @NonNull
    @Override
    public String toString()
    {
        return poiDetailSearchResult.toString();
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.poiDetailSearchResult, flags);
    }

    protected PoiDetailSearchResultImpl(Parcel in)
    {
        this.poiDetailSearchResult = in.readParcelable(PoiDetailSearchResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<PoiDetailSearchResultImpl> CREATOR =
            new Parcelable.Creator<PoiDetailSearchResultImpl>()
    {
        @Override
        public PoiDetailSearchResultImpl createFromParcel(Parcel source)
        {
            return new PoiDetailSearchResultImpl(source);
        }

        @Override
        public PoiDetailSearchResultImpl[] newArray(int size)
        {
            return new PoiDetailSearchResultImpl[size];
        }
    };
}
