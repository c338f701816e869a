/*
 * Listens for Bluetooth adapter broadcasts and forwards three kinds to a single BlueToothCallback:
 * adapter switched on, device found, and discovery finished. The public fields are shared state
 * that outside code can read and set: receiverEnabled gates everything, and scanInProgress chooses
 * which finish callback runs. The discovery-started broadcast clears both scanInProgress and
 * lastTriggerTime.
 */
package com.raltero.door.receiver;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

/**
 * 蓝牙监听
 */
public class BlueToothReceiver extends BroadcastReceiver {

    private static final int INTERVAL_MILLIS = 60 * 1000;
    public boolean scanInProgress = false;
    public long lastTriggerTime = 0;
    public boolean receiverEnabled = true;
    private BlueToothCallback callback = null;

    /**
     * Zero means no trigger recorded yet; otherwise the window must be strictly exceeded, so with
     * lastTriggerTime 100000, 160000 gives false and 160001 gives true.
     */
    public boolean isScanIntervalElapsed(long times) {
        if (lastTriggerTime == 0) {
            return true;
        }
        return times > lastTriggerTime + INTERVAL_MILLIS;
    }

    public void setLastTriggerTime(long times) {
        lastTriggerTime = times;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onReceive(Context context, Intent intent) {

        if (!receiverEnabled) return;

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) return;

        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A missing extra defaults to 0, which is not STATE_ON, so no callback fires.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            if (state == BluetoothAdapter.STATE_ON) {
                if (callback != null) {
                    callback.onBluetoothEnabled();
                }
            }

        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
            scanInProgress = false;
            lastTriggerTime = 0;

        } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (callback != null) {
                callback.onDeviceFound(device);
            }

        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

            // When no scan is flagged as in progress, the finish is reported as onScanComplete
            // with no throttling.
            if (!scanInProgress) {
                if (callback != null) {
                    callback.onScanComplete();
                }
            } else {
                long times = System.currentTimeMillis();
                if (isScanIntervalElapsed(times)) {
                    if (callback != null) {
                        callback.onScanFinished();
                    }
                }
                // The time is recorded even when onScanFinished was suppressed, so after a reset,
                // finishes at 100000, 130000 and 180000 fire only the first, each one pushing the
                // window back.
                setLastTriggerTime(times);
            }
        }

    }

    public void setCallback(BlueToothCallback callback) {
        this.callback = callback;
    }

    public interface BlueToothCallback {

        void onBluetoothEnabled();

        void onDeviceFound(BluetoothDevice device);

        void onScanFinished();

        void onScanComplete();
    }
}
