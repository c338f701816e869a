/*
 * Click callback with two entry points: one receives the clicked coordinate, the other a clicked
 * MapPoiInfo.
 */
package com.framework.third.service.bd.map.listener;

import com.framework.third.service.bd.map.model.LatLngInfo;
import com.framework.third.service.bd.map.model.MapPoiInfo;

public interface OnMapClickListener {
    void onMapClick(LatLngInfo point);

    void onMapPoiClick(MapPoiInfo mapPoi);
}
