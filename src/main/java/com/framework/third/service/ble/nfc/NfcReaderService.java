package com.framework.third.service.ble.nfc;

/**
 * Scan, connection, card and error results come back through the OnNfcReaderCallBack given to
 * setCallBack. setScanTimeout takes seconds, as its parameter name says.
 */
public interface NfcReaderService {

    //检查该设备是否支持ble
    boolean isSupportBle();

    //检查该设备ble是否开启
    boolean isBleEnable();

    //设置ble的开启关闭
    boolean setBleEnable(boolean enable);

    //设置搜索超时时间
    void setScanTimeout(int timeoutSec);

    //设置回调
    void setCallBack(OnNfcReaderCallBack callBack);

    //是否正在扫描
    boolean isScaning();

    //开始扫描
    void startScan();

    //停止扫描
    void stopScan();

    //断开当前连接
    void disconnect();

    //开始监听
    void startPolling();

    //停止卡监听
    void stopPolling();

    //是否处于连接状态
    boolean isConnected();

    //销毁，取消一切监听
    void destory();

}
