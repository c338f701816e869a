/*
 * Offers the same scan controls as BleSearchService, though not through inheritance, and adds
 * connecting to a reader by MAC address, disconnecting and listing the devices seen in scans;
 * events go to an OnIDCardDeviceCallBack.
 */
package com.framework.third.service.ble.idcard;

import com.framework.third.service.ble.common.BleDeviceInfo;

import java.util.List;

public interface IDCardReaderService {

    boolean isBleEnable();

    boolean isSupportBle();

    boolean isScaning();

    boolean setBleEnable(boolean isAutoRequest);

    /**
     * 设置蓝牙操作回调
     *
     * @param callBack
     */
    void setCallBack(OnIDCardDeviceCallBack callBack);

    /**
     * 开始扫描蓝牙
     */
    void startScan();

    /**
     * 停止扫描蓝牙
     */
    void stopScan();

    /**
     * 设置扫描超时时间
     *
     * @param second 秒
     */
    void setScanTimeout(int second);

    /**
     * Spelled destory as declared; implementations and callers must use this exact name.
     */
    void destory();

    /**
     * ble是否连接
     *
     * @return
     */
    boolean isConnected();

    /**
     * 根据地址链接设备
     *
     * @param macAddr
     */
    void connect(String macAddr);

    /**
     * 断开链接
     */
    void disconnect();

    /**
     * 获得扫描历史
     *
     * @return
     */
    List<BleDeviceInfo> getDeviceScanHistory();
}
