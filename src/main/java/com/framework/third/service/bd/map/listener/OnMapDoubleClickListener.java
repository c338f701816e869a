/*
 * Callback that receives the LatLngInfo coordinate of a map double-click.
 */
package com.framework.third.service.bd.map.listener;

import com.framework.third.service.bd.map.model.LatLngInfo;

public interface OnMapDoubleClickListener {
    void onMapDoubleClick(LatLngInfo point);
}
