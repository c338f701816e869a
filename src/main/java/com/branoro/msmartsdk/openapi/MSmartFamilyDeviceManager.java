/*
 * Extends the shared device operations with family-scoped ones: activating a device into a family,
 * adding devices by id or QR code, listing devices per family or overall, querying and updating
 * device state maps, and sending raw bytes. Device lists are available both through asynchronous
 * callbacks and through a synchronous local read. Device state is available both through a
 * callback query and through a synchronous cache lookup.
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
 * 家庭模式下的设备管理
 */
public interface MSmartFamilyDeviceManager extends MSmartDeviceManager {

    void activeDevice(String sn,String familyId, MSmartCallback callback);
    void add2GDeviceByQRCode(String code, String familyId, MSmartDataCallback<Bundle> callback);
    /**
     * Reports progress through a step callback, just as configuration does.
     */
    void addDevice(String deviceId,String ssid,String password, MSmartStepDataCallback<Bundle> callback);
    void deleteDevice(String deviceId, MSmartCallback callback);
    void getAllDeviceList(MSmartDataCallback<List<Bundle>> callback);
    List<Bundle> getAllDeviceListFromLocal();
    void getDeviceBindInfo(String deviceId, MSmartDataCallback callback);
    void getDeviceByID(String deviceId, MSmartDataCallback<Bundle> callback);
    void getFamilyDeviceList(String familyId, MSmartDataCallback<List<Bundle>> callback);
    Map queryCacheDeviceStateByDeviceID(String deviceId);
    void queryDeviceStateByDeviceID(String deviceId, boolean isCache, MSmartDataCallback<Map> callback);
    void sendDeviceData(String deviceId, byte[] data, MSmartDataCallback<byte[]> callback);
    void stopAddDevice();
    void updateDeviceStateByDeviceID(String deviceID, Map status, MSmartDataCallback<Map> callback);
}
