/*
 * Wraps a Baidu SDK CityInfo behind the framework's CityInfoInterface, reading the city name and
 * count straight from the SDK object's fields. The wrapper is Parcelable by writing the wrapped
 * CityInfo as one nested parcelable and rebuilding it through CREATOR.
 */
package com.framework.third.bd.map;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.baidu.mapapi.search.core.CityInfo;
import com.framework.third.service.bd.map.model.CityInfoInterface;

public class CityInfoImpl implements CityInfoInterface
{
    private CityInfo cityInfo;

    CityInfoImpl(CityInfo cityInfo)
    {
        this.cityInfo = cityInfo;
    }

    @Override
    public String getCity()
    {
        return cityInfo.city;
    }

    @Override
    public int getNum()
    {
        return cityInfo.num;
    }

    @NonNull
    @Override
    public String toString()
    {
        return cityInfo.toString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.cityInfo, flags);
    }

    protected CityInfoImpl(Parcel in)
    {
        // Must mirror writeToParcel: the wrapped CityInfo is the only value written, so it is read
        // back with CityInfo's class loader, and any added field needs the same order in both
        // places.
        this.cityInfo = in.readParcelable(CityInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CityInfoImpl> CREATOR = new Parcelable.Creator<CityInfoImpl>()
    {
        @Override
        public CityInfoImpl createFromParcel(Parcel source)
        {
            return new CityInfoImpl(source);
        }

        @Override
        public CityInfoImpl[] newArray(int size)
        {
            return new CityInfoImpl[size];
        }
    };
}
