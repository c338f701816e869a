/*
 * Receives the Bitmap produced once a map snapshot is ready.
 */
package com.framework.third.service.bd.map.listener;

import android.graphics.Bitmap;

public interface SnapshotReadyCallback {
    void onSnapshotReady(Bitmap bitmap);
}
