/*
 * An abstract callback that joins OnBleScanCallBack's scan events with reader events: scanning,
 * card not found, reading, card data, errors, and a BLE device connecting or being lost, each
 * reported by name and MAC. A concrete subclass must implement every one of them.
 */
package com.framework.third.service.ble.idcard;

import com.framework.third.service.ble.common.OnBleScanCallBack;

public abstract class OnIDCardDeviceCallBack implements OnBleScanCallBack {

    /**
     * 正在扫描设备
     */
    public abstract void onScaningDevice();

    /**
     * 未发现身份证
     */
    public abstract void onNotFoundCard();

    /**
     * 身份证信息回调
     */
    public abstract void onCardInfoCallback(IdCardInfoInterface cardInfo);

    /**
     * 正在读取身份证
     */
    public abstract void onReadingCard();

    /**
     * 发生错误
     */
    public abstract void onError(String error);

    public abstract void onConnectedBLe(String name, String macAddr);

    public abstract void onLostBle(String name, String macAddr);
}
