/*
 * Declares the SDK device operations that the personal and family managers share: configuring a
 * device onto a router, firmware update, LAN scanning with listeners, and queries and edits of
 * device information. Long-running operations take an MSmartStepDataCallback, so step changes
 * arrive before the final Bundle. Single requests take an MSmartDataCallback or an MSmartCallback.
 */
package com.branoro.msmartsdk.openapi;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartStepDataCallback;

import java.util.List;
import java.util.Map;

/**
 * 设备管理：配网、升级、扫描和设备信息
 */
public interface MSmartDeviceManager {

    /**
     * 局域网扫描到的设备列表变化
     */
    interface DeviceScanListener {
        void onScanDeviceListUpdate(List<Bundle> devices);
    }

    int getConfigureTypeByQRCode(String encodeStr);
    void getDeviceTypeName(String type, MSmartDataCallback<List<Bundle>> resultCallback);
    void modifyDeviceInfo(String sn, String newName, String newDescription, MSmartCallback callback);
    void queryDeviceCurrentVer(String sn, boolean queryFromServer, MSmartStepDataCallback<Bundle> callback);
    void resumeConfigureDevice();
    /**
     * Callers in this package may pass null: the gateway flow passes null for both deviceApSsid
     * and deviceId, and the Wi-Fi flow passes null for deviceId.
     */
    void startConfigureDevice(String routerSsid, String routerPassword, String deviceApSsid, int configureType, String deviceId, MSmartStepDataCallback<Bundle> callback);
    void startConfigureDeviceB2B(String routerSsid, String routerPassword, String deviceApSsid, int configureType, String deviceId, String modeId, String sn, MSmartStepDataCallback<Bundle> callback);
    void startConfigureDeviceB2BNew(String routerSsid, String routerPassword, String deviceApSsid, int configureType, String deviceId, String modeId, String sn, MSmartStepDataCallback<Bundle> callback);
    void startConfigureDevice(ScanResult result, String ssid, int configureType, String sn, MSmartStepDataCallback<Bundle> callback);
    void startOTAUpdate(String sn, String filePath, boolean checkVersion, boolean isLocalSmartDev, MSmartStepDataCallback<Bundle> callback);
    void startScanLanDevice();
    /**
     * Both configurators call this from cancel(), after they have flagged their adapter as
     * cancelled.
     */
    void stopConfigureDevice();
    void registerDeviceScanListener(MSmartDeviceManager.DeviceScanListener listener);
    void removeDeviceScanListener(MSmartDeviceManager.DeviceScanListener listener);
}
