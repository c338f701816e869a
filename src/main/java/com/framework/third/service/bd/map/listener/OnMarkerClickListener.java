/*
 * Receives the clicked MarkerInterface and returns a boolean to whoever dispatches the click.
 */
package com.framework.third.service.bd.map.listener;

import com.framework.third.service.bd.map.model.MarkerInterface;

public interface OnMarkerClickListener {
    boolean onMarkerClick(MarkerInterface marker);
}
