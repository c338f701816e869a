/*
 * Extends the shared device operations with account-scoped ones: adding and activating devices,
 * applying for a device and inviting users to one, listing devices overall or per gateway,
 * querying and updating device state, and sending raw bytes. Apart from stopAddDevice and the two
 * synchronous reads getAllDeviceListFromLocal and queryCacheDeviceStateByDeviceID, every method
 * here reports through a callback.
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
 * 个人模式下的设备管理（绑定、分享）
 */
public interface MSmartUserDeviceManager extends MSmartDeviceManager {

    void addDevice(String snCode, String applianceId, MSmartStepDataCallback<Bundle> callback);
    void stopAddDevice();
    void activeDevice(String deviceId, MSmartCallback callback);
    /**
     * Activates a device by its SN, name and type rather than by device id.
     */
    void activeDeviceBySn(String deviceSn, String deviceName, String deviceType, MSmartCallback callback);
    void applyDevice(String deviceID, String userId, MSmartCallback callback);
    void confirmDeviceApply(String deviceID, String userId, boolean isShared, MSmartCallback callback);
    void confirmDeviceInvitation(String deviceID, String userName, boolean isAccepted, MSmartCallback callback);
    void deleteDevice(String deviceID, MSmartCallback callback);
    void deleteDeviceUser(String userID, String deviceID, MSmartCallback callback);
    void getAllDeviceList(MSmartDataCallback<List<Bundle>> callback);
    List<Bundle> getAllDeviceListFromLocal();
    void getDeviceListB2B(String gatewayId, MSmartDataCallback<List<Bundle>> callback);
    void getDeviceBindInfo(String deviceId, MSmartDataCallback getDeviceBindInfo);
    void getDeviceByID(String deviceId, MSmartDataCallback<Bundle> callback);
    Map queryCacheDeviceStateByDeviceID(String deviceId);
    void queryDeviceStateByDeviceID(String deviceID, boolean isRealTimeStatus, MSmartDataCallback<Map> callback);
    void sendDeviceData(String deviceId, byte[] paramters, MSmartDataCallback<byte[]> callback);
    void updateDeviceStateByDeviceID(String deviceID, Map paramters, MSmartDataCallback<Map> callback);
    void getDeviceUserList(String deviceId, MSmartDataCallback<List<Bundle>> callback);
    /**
     * Overload of getDeviceUserList that takes a list of device ids instead of a single id.
     */
    void getDeviceUserList(List<String> deviceIds, MSmartDataCallback<List<Bundle>> callback);
    void inviteDeviceUser(String deviceId, String friendId, MSmartCallback callback);
}
