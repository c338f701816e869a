/*
 * Callback base for the NFC reader: scan discovery is inherited from OnBleScanCallBack and left as
 * an empty no-op, while connection, lost connection, card read, error and battery level events
 * must be implemented by subclasses.
 */
package com.framework.third.service.ble.nfc;

import com.framework.third.service.ble.common.BleDeviceInfo;
import com.framework.third.service.ble.common.OnBleScanCallBack;

public abstract class OnNfcReaderCallBack implements OnBleScanCallBack {

    //发现设备
    @Override
    public void onDiscoverdBle(BleDeviceInfo bleDeviceInfo) {

    }

    //连接设备
    public abstract void onConnectedBLe(String name,String address);

    //断开连接
    public abstract void onLostBle(String name,String address);

    //读取卡片信息
    public abstract void onScanNfcInfo(String nfcInfo);

    //当出现异常的回调
    public abstract void onError(String errorMsg);

    public abstract void getBatteryLevel(int batteryLevel);

}
