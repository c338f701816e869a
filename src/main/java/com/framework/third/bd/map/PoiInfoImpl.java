/*
 * Adapts a Baidu search PoiInfo to the framework's PoiInfoInterface so callers never handle the
 * SDK type. Most getters pass straight through to the wrapped object. The location goes through
 * CustomClassToSdkUtils, and the detail info is wrapped once and cached. Parcelling writes only
 * the wrapped PoiInfo, so the cached detail wrapper is rebuilt on its first request after a round
 * trip.
 */
package com.framework.third.bd.map;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.baidu.mapapi.search.core.PoiInfo;
import com.framework.third.service.bd.map.model.LatLngInfo;
import com.framework.third.service.bd.map.model.PoiDetailInfoInterface;
import com.framework.third.service.bd.map.model.PoiInfoInterface;

public class PoiInfoImpl implements PoiInfoInterface {

    private PoiInfo poiInfo;

    /**
     * Cache filled by getPoiDetailInfo on its first call; it is not written to the parcel.
     */
    private PoiDetailInfoInterface poiDetailInfoInterface;

    /**
     * Package-private, so instances are built by adapters in this package, such as
     * PoiResultImpl.getAllPoi.
     */
    PoiInfoImpl(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    @Override
    public String getAddress() {
        return poiInfo.getAddress();
    }

    @Override
    public String getArea() {
        return poiInfo.getArea();
    }

    @Override
    public String getCity() {
        return poiInfo.getCity();
    }

    @Override
    public int getDetail() {
        return poiInfo.getDetail();
    }

    @Override
    public String getDirection() {
        return poiInfo.getDirection();
    }

    @Override
    public int getDistance() {
        return poiInfo.getDistance();
    }

    @Override
    public LatLngInfo getLocation() {
        // Unlike the detail info, the converted location is not cached here; the conversion runs
        // on every call.
        return CustomClassToSdkUtils.toLatLngInfo(poiInfo.getLocation());
    }

    @Override
    public String getName() {
        return poiInfo.getName();
    }

    @Override
    public String getPhoneNum() {
        return poiInfo.getPhoneNum();
    }

    @Override
    public PoiDetailInfoInterface getPoiDetailInfo() {
        // First call builds the wrapper, and later calls return that same instance.
        if (poiDetailInfoInterface == null) {
            poiDetailInfoInterface = new PoiDetailInfoImpl(poiInfo.getPoiDetailInfo());
        }
        return poiDetailInfoInterface;
    }

    @Override
    public String getPostCode() {
        return poiInfo.getPostCode();
    }

    @Override
    public String getProvince() {
        return poiInfo.getProvince();
    }

    @Override
    public String getStreetId() {
        return poiInfo.getStreetId();
    }

    @Override
    public String getTag() {
        return poiInfo.getTag();
    }

    @Override
    public String getUid() {
        return poiInfo.getUid();
    }

    @Override
    public boolean isHasCaterDetails() {
        return poiInfo.isHasCaterDetails();
    }

    @Override
    @NonNull
    public String toString() {
        return poiInfo.toString();
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the SDK object goes into the parcel; this write must stay paired with the read in
        // the Parcel constructor below.
        dest.writeParcelable(this.poiInfo, flags);
    }

    protected PoiInfoImpl(Parcel in) {
        // Uses the SDK class loader so the PoiInfo type can be resolved when unparcelling in
        // another component.
        this.poiInfo = in.readParcelable(PoiInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<PoiInfoImpl> CREATOR = new Parcelable.Creator<PoiInfoImpl>() {
        @Override
        public PoiInfoImpl createFromParcel(Parcel source) {
            return new PoiInfoImpl(source);
        }

        @Override
        public PoiInfoImpl[] newArray(int size) {
            return new PoiInfoImpl[size];
        }
    };
}
