/*
 * Presents a Baidu SDK PoiDetailInfo as the framework's PoiDetailInfoInterface: each getter
 * forwards to the wrapped SDK object, and the two coordinate getters convert SDK LatLng values
 * into framework LatLngInfo through CustomClassToSdkUtils. The wrapper is Parcelable: it writes
 * the wrapped SDK object as its single nested parcelable and reads it back in the Parcel
 * constructor used by CREATOR, so writing and reading must stay in step. Instances are built from
 * an SDK object by the package-private constructor; PoiDetailSearchResultImpl does this for each
 * entry of a detail search.
 */
package com.framework.third.bd.map;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.framework.third.service.bd.map.model.LatLngInfo;
import com.framework.third.service.bd.map.model.PoiDetailInfoInterface;

public class PoiDetailInfoImpl implements PoiDetailInfoInterface
{
    /**
     * The only state: every getter reads from it, and it is what gets parcelled.
     */
    private PoiDetailInfo poiDetailInfo;

    PoiDetailInfoImpl(PoiDetailInfo poiDetailInfo)
    {
        this.poiDetailInfo = poiDetailInfo;
    }

    @Override
    public String getAddress()
    {
        return poiDetailInfo.getAddress();
    }

    @Override
    public String getArea()
    {
        return poiDetailInfo.getArea();
    }

    @Override
    public int getCheckinNum()
    {
        return poiDetailInfo.getCheckinNum();
    }

    @Override
    public String getCity()
    {
        return poiDetailInfo.getCity();
    }

    @Override
    public int getCommentNum()
    {
        return poiDetailInfo.getCommentNum();
    }

    @Override
    public int getDetail()
    {
        return poiDetailInfo.getDetail();
    }

    @Override
    public String getDetailUrl()
    {
        return poiDetailInfo.getDetailUrl();
    }

    @Override
    public int getDiscountNum()
    {
        return poiDetailInfo.getDiscountNum();
    }

    @Override
    public int getDistance()
    {
        return poiDetailInfo.getDistance();
    }

    @Override
    public double getEnvironmentRating()
    {
        return poiDetailInfo.getEnvironmentRating();
    }

    @Override
    public double getFacilityRating()
    {
        return poiDetailInfo.getFacilityRating();
    }

    @Override
    public int getFavoriteNum()
    {
        return poiDetailInfo.getFavoriteNum();
    }

    @Override
    public int getGrouponNum()
    {
        return poiDetailInfo.getGrouponNum();
    }

    @Override
    public double getHygieneRating()
    {
        return poiDetailInfo.getHygieneRating();
    }

    @Override
    public int getImageNum()
    {
        return poiDetailInfo.getImageNum();
    }

    @Override
    public LatLngInfo getLocation()
    {
        // A new LatLngInfo is built on every call, and the result is null when the SDK has no
        // location.
        return CustomClassToSdkUtils.toLatLngInfo(poiDetailInfo.getLocation());
    }

    @Override
    public String getName()
    {
        return poiDetailInfo.getName();
    }

    @Override
    public LatLngInfo getNaviLocation()
    {
        // Converted the same way as getLocation, with a new object per call and null passing
        // through.
        return CustomClassToSdkUtils.toLatLngInfo(poiDetailInfo.getNaviLocation());
    }

    @Override
    public double getOverallRating()
    {
        return poiDetailInfo.getOverallRating();
    }

    @Override
    public double getPrice()
    {
        return poiDetailInfo.getPrice();
    }

    @Override
    public String getProvince()
    {
        return poiDetailInfo.getProvince();
    }

    @Override
    public double getServiceRating()
    {
        return poiDetailInfo.getServiceRating();
    }

    @Override
    public String getShopHours()
    {
        return poiDetailInfo.getShopHours();
    }

    @Override
    public String getStreetId()
    {
        return poiDetailInfo.getStreetId();
    }

    @Override
    public String getTag()
    {
        return poiDetailInfo.getTag();
    }

    @Override
    public double getTasteRating()
    {
        return poiDetailInfo.getTasteRating();
    }

    @Override
    public double getTechnologyRating()
    {
        return poiDetailInfo.getTechnologyRating();
    }

    @Override
    public String getTelephone()
    {
        return poiDetailInfo.getTelephone();
    }

    @Override
    public String getType()
    {
        return poiDetailInfo.getType();
    }

    @Override
    public String getUid()
    {
        return poiDetailInfo.getUid();
    }

    @NonNull
    @Override
    public String toString()
    {
        return poiDetailInfo.toString();
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only the wrapped SDK object is written, so the Parcel constructor below must read
        // exactly this one value.
        dest.writeParcelable(this.poiDetailInfo, flags);
    }

    protected PoiDetailInfoImpl(Parcel in)
    {
        // The SDK class's loader is passed so that the nested PoiDetailInfo can be instantiated
        // when read back.
        this.poiDetailInfo = in.readParcelable(PoiDetailInfo.class.getClassLoader());
    }

    /**
     * Android's Parcelable contract requires this field: createFromParcel routes to the protected
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PoiDetailInfoImpl> CREATOR = new Parcelable.Creator<PoiDetailInfoImpl>()
    {
        @Override
        public PoiDetailInfoImpl createFromParcel(Parcel source)
        {
            return new PoiDetailInfoImpl(source);
        }

        @Override
        public PoiDetailInfoImpl[] newArray(int size)
        {
            return new PoiDetailInfoImpl[size];
        }
    };
}
