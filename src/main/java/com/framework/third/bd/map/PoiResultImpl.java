/*
 * Adapts a Baidu PoiResult to PoiResultInterface. Page numbers, counts and flags are read straight
 * from the SDK result. Each of the three list getters converts its SDK list into adapter objects
 * (PoiAddrInfoImpl, PoiInfoImpl, CityInfoImpl) on first call and keeps the converted list. Success
 * is judged from the SDK error code alone. Only the SDK result is parcelled, so the cached lists
 * are rebuilt after unparcelling.
 */
package com.framework.third.bd.map;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiAddrInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.framework.third.service.bd.map.model.CityInfoInterface;
import com.framework.third.service.bd.map.model.PoiAddrInfoInterface;
import com.framework.third.service.bd.map.model.PoiInfoInterface;
import com.framework.third.service.bd.map.model.PoiResultInterface;

import java.util.ArrayList;
import java.util.List;

public class PoiResultImpl implements PoiResultInterface {

    private PoiResult poiResult;

    /**
     * The three lists below stay null until their getter finds a non-empty SDK list.
     */
    private List<PoiAddrInfoInterface> poiAddrInfoInterfaces;

    private List<PoiInfoInterface> poiInfoInterfaces;

    private List<CityInfoInterface> cityInfoInterfaces;

    PoiResultImpl(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    @Override
    public List<PoiAddrInfoInterface> getAllAddr() {
        // When the SDK list is null or empty the cache stays null, so this getter returns null
        // rather than an empty list and asks the SDK again on the next call.
        if (poiAddrInfoInterfaces == null) {
            List<PoiAddrInfo> poiAddrInfos = poiResult.getAllAddr();
            if (poiAddrInfos != null && !poiAddrInfos.isEmpty()) {
                // Sized to the SDK list: a result holding three addresses gives three
                // PoiAddrInfoImpl entries in the same order.
                poiAddrInfoInterfaces = new ArrayList<>(poiAddrInfos.size());
                for (PoiAddrInfo poiAddrInfo : poiAddrInfos) {
                    poiAddrInfoInterfaces.add(new PoiAddrInfoImpl(poiAddrInfo));
                }
            }
        }
        return poiAddrInfoInterfaces;
    }

    @Override
    public List<PoiInfoInterface> getAllPoi() {
        // Same lazy rule as getAllAddr: each PoiInfo becomes a PoiInfoImpl in order, later calls
        // return the same list, and null comes back when the SDK has no POIs.
        if (poiInfoInterfaces == null) {
            List<PoiInfo> poiInfos = poiResult.getAllPoi();
            if (poiInfos != null && !poiInfos.isEmpty()) {
                poiInfoInterfaces = new ArrayList<>(poiInfos.size());
                for (PoiInfo poiInfo : poiInfos) {
                    poiInfoInterfaces.add(new PoiInfoImpl(poiInfo));
                }
            }
        }
        return poiInfoInterfaces;
    }

    @Override
    public int getCurrentPageCapacity() {
        return poiResult.getCurrentPageCapacity();
    }

    @Override
    public int getCurrentPageNum() {
        return poiResult.getCurrentPageNum();
    }

    @Override
    public List<CityInfoInterface> getSuggestCityList() {
        // Same lazy rule again for suggested cities, each wrapped in CityInfoImpl; null when the
        // SDK gives none.
        if (cityInfoInterfaces == null) {
            List<CityInfo> cityInfos = poiResult.getSuggestCityList();
            if (cityInfos != null && !cityInfos.isEmpty()) {
                cityInfoInterfaces = new ArrayList<>(cityInfos.size());
                for (CityInfo cityInfo : cityInfos) {
                    cityInfoInterfaces.add(new CityInfoImpl(cityInfo));
                }
            }
        }
        return cityInfoInterfaces;
    }

    @Override
    public int getTotalPageNum() {
        return poiResult.getTotalPageNum();
    }

    @Override
    public int getTotalPoiNum() {
        return poiResult.getTotalPoiNum();
    }

    @Override
    public boolean isHasAddrInfo() {
        return poiResult.isHasAddrInfo();
    }

    @Override
    public boolean isSuccess() {
        // Only NO_ERROR counts as success; every other ERRORNO value makes this false.
        return poiResult.error == SearchResult.ERRORNO.NO_ERROR;
    }

    @Override
    @NonNull
    public String toString() {
        return poiResult.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The cached adapter lists are not written; they are rebuilt from the SDK result after
        // reading.
        dest.writeParcelable(this.poiResult, flags);
    }

    protected PoiResultImpl(Parcel in) {
        // Reads the single parcelable written by writeToParcel, using the SDK class loader to
        // resolve PoiResult.
        this.poiResult = in.readParcelable(PoiResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<PoiResultImpl> CREATOR = new Parcelable.Creator<PoiResultImpl>() {
        @Override
        public PoiResultImpl createFromParcel(Parcel source) {
            return new PoiResultImpl(source);
        }

        @Override
        public PoiResultImpl[] newArray(int size) {
            return new PoiResultImpl[size];
        }
    };
}
