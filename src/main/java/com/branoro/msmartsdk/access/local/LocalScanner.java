/*
 * Forwards events from the shared LocalDeviceScanner to at most one ScanCallback at a time. The
 * singleton registers its single listener with the scanner when it is constructed, so the listener
 * stays attached for the life of the process. Each listener method reads the current callback once
 * and drops the event if none is set. The scanner's stop event reaches the callback as
 * onScanFinished. startScan only starts the shared scanner, so results go to whichever callback is
 * set when they arrive.
 */
package com.branoro.msmartsdk.access.local;

import com.branoro.msmartsdk.access.local.response.DeviceScanResult;

/**
 * 局域网设备发现的单回调形式：把 {@link LocalDeviceScanner} 的结果交给一个 {@link ScanCallback}
 */
public final class LocalScanner {

    private static final LocalScanner INSTANCE = new LocalScanner();

    public interface ScanCallback {

        void onScanStarted();

        void onScanFinished();

        void onDeviceFound(DeviceScanResult deviceScanResult);
    }

    /**
     * Volatile, so a callback set from one thread is seen by the listener on another without
     * locking.
     */
    private volatile ScanCallback scanCallback;

    private final LocalDeviceScanner.ScanListener listener = new LocalDeviceScanner.ScanListener() {
        @Override
        public void onScanStarted() {
            // Copying the field first means a concurrent setScanCallback(null) between the check
            // and the call cannot lead to a null dereference.
            ScanCallback callback = scanCallback;
            if (callback != null) {
                callback.onScanStarted();
            }
        }

        @Override
        public void onDeviceFound(DeviceScanResult result) {
            ScanCallback callback = scanCallback;
            if (callback != null) {
                callback.onDeviceFound(result);
            }
        }

        @Override
        public void onScanStopped() {
            ScanCallback callback = scanCallback;
            if (callback != null) {
                callback.onScanFinished();
            }
        }
    };

    private LocalScanner() {
        LocalDeviceScanner.getInstance().addScanListener(listener);
    }

    public static LocalScanner getInstance() {
        return INSTANCE;
    }

    public void setScanCallback(ScanCallback callback) {
        this.scanCallback = callback;
    }

    public void startScan() {
        LocalDeviceScanner.getInstance().startScan();
    }
}
