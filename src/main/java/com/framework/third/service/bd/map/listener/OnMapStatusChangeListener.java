/*
 * Receives MapStatusInfo values at the start of a status change, during it and at its finish. One
 * start overload also carries an int reason.
 */
package com.framework.third.service.bd.map.listener;

import com.framework.third.service.bd.map.model.MapStatusInfo;

public interface OnMapStatusChangeListener {
    void onMapStatusChange(MapStatusInfo status);

    void onMapStatusChangeStart(MapStatusInfo status);

    void onMapStatusChangeStart(MapStatusInfo status, int reason);

    void onMapStatusChangeFinish(MapStatusInfo status);
}
