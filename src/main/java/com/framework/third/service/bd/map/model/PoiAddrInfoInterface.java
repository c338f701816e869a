/*
 * Read-only view of a POI address entry with location, address text and name.
 */
package com.framework.third.service.bd.map.model;

public interface PoiAddrInfoInterface {

    LatLngInfo getLocation();

    String getAddress();

    String getName();
}
