/*
 * Controls a BLE scan: check or enable the adapter, register an OnBleScanCallBack, start and stop
 * with a timeout, and release it.
 */
package com.framework.third.service.ble.common;

public interface BleSearchService {

    boolean isBleEnable();

    boolean isSupportBle();

    boolean isScaning();

    boolean setBleEnable(boolean isAutoRequest);

    void setCallBack(OnBleScanCallBack callBack);

    void startScan();

    void stopScan();

    void setScanTimeout(int second);

    void destory();
}
