/*
 * Exposes a Baidu SDK PoiAddrInfo through the framework's PoiAddrInfoInterface, returning the
 * address and name directly. The SDK location is converted into a new framework LatLngInfo on each
 * getLocation call, so a missing location comes back as null.
 */
package com.framework.third.bd.map;

import androidx.annotation.NonNull;

import com.baidu.mapapi.search.poi.PoiAddrInfo;
import com.framework.third.service.bd.map.model.LatLngInfo;
import com.framework.third.service.bd.map.model.PoiAddrInfoInterface;

public class PoiAddrInfoImpl implements PoiAddrInfoInterface
{
    private PoiAddrInfo poiAddrInfo;

    PoiAddrInfoImpl(PoiAddrInfo poiAddrInfo)
    {
        this.poiAddrInfo = poiAddrInfo;
    }

    @Override
    public String getAddress()
    {
        return poiAddrInfo.address;
    }

    @Override
    public LatLngInfo getLocation()
    {
        return CustomClassToSdkUtils.toLatLngInfo(poiAddrInfo.location);
    }

    @Override
    public String getName()
    {
        return poiAddrInfo.name;
    }

    @NonNull
    @Override
    public String toString()
    {
        return poiAddrInfo.toString();
    }
}
