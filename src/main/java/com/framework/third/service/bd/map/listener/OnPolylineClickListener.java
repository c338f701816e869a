/*
 * Receives a clicked polyline's LatLngInfo points plus an Android Bundle, and returns a boolean
 * result.
 */
package com.framework.third.service.bd.map.listener;

import android.os.Bundle;

import com.framework.third.service.bd.map.model.LatLngInfo;

import java.util.List;

public interface OnPolylineClickListener {
    boolean onPolylineClick(List<LatLngInfo> points, Bundle bundle);
}
