package com.framework.third.service.ble.common;

/**
 * Besides stopScan, a scan ends through onErrorStopScan or onScanTimeOut.
 */
public interface OnBleScanCallBack {

    /**
     * 发现蓝牙
     */
    void onDiscoverdBle(BleDeviceInfo deviceInfo);

    /**
     * adapter not enable
     * Not authorized
     * App to do related operations
     */
    void onErrorStopScan();

    /**
     * Scanning timed out
     */
    void onScanTimeOut();
}
