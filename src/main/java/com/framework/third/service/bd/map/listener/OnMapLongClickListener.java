/*
 * Callback that receives the LatLngInfo coordinate of a map long-click.
 */
package com.framework.third.service.bd.map.listener;

import com.framework.third.service.bd.map.model.LatLngInfo;

public interface OnMapLongClickListener {
    void onMapLongClick(LatLngInfo point);
}
