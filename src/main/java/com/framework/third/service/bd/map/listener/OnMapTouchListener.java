/*
 * Forwards raw Android MotionEvent touch events from the map to the implementer.
 */
package com.framework.third.service.bd.map.listener;

import android.view.MotionEvent;

public interface OnMapTouchListener {
    void onTouch(MotionEvent event);
}
