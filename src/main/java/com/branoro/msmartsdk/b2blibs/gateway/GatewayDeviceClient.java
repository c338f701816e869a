/*
 * Device operations use a device manager that deviceManager() fetches from the SDK on every call.
 * It yields null instead of throwing when the SDK throws IllegalStateException or returns another
 * type. getLocalDevices and sendData turn that null into an empty list or an error callback;
 * getQrCodeStatus uses only ByteCodec.
 */
package com.branoro.msmartsdk.b2blibs.gateway;

import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.openapi.MSmartSDK;
import com.branoro.msmartsdk.openapi.MSmartUserDeviceManager;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 网关库的设备客户端：getLocalDevices() 已知设备，sendData(id, data, callback) 透传数据，getQrCodeStatus(qrCode) 二维码状态。
 * 设备操作交给 SDK 的设备管理器（{@link MSmartUserDeviceManager}）。
 */
public class GatewayDeviceClient {

    /** 二维码无效 */
    public static final int STATUS_INVALID_QRCODE = 6104;

    /**
     * 本地已知的设备
     */
    public List<SLKDeviceBean> getLocalDevices() {
        // Always returns a new list, never null. The list is empty when there is no manager or the
        // manager's local list is null; otherwise it holds one SLKDeviceBean per Bundle, in the
        // manager's order.
        List<SLKDeviceBean> devices = new ArrayList<>();
        MSmartUserDeviceManager manager = deviceManager();
        if (manager != null) {
            List<Bundle> bundles = manager.getAllDeviceListFromLocal();
            if (bundles != null) {
                for (Bundle bundle : bundles) {
                    devices.add(new SLKDeviceBean(bundle));
                }
            }
        }
        return devices;
    }

    /**
     * 向设备透传数据
     */
    public void sendData(String deviceId, byte[] data, MSmartDataCallback<byte[]> callback) {
        MSmartUserDeviceManager manager = deviceManager();
        if (manager == null) {
            // A null callback is allowed, and the failure is then dropped silently. When a manager
            // exists, the callback is passed on as given, whether null or not.
            if (callback != null) {
                callback.onError(new MSmartErrorMessage(4608, "device manager unavailable", null));
            }
            return;
        }
        manager.sendDeviceData(deviceId, data, callback);
    }

    /**
     * 二维码状态：有效为 0，无效为 {@link #STATUS_INVALID_QRCODE}
     */
    public int getQrCodeStatus(String qrCode) {
        return ByteCodec.isValidQrCode(qrCode) ? 0 : STATUS_INVALID_QRCODE;
    }

    static MSmartUserDeviceManager deviceManager() {
        try {
            Object manager = MSmartSDK.getInstance().getSDKManager(MSmartSDK.DEVICE_MANAGER_NAME);
            return manager instanceof MSmartUserDeviceManager ? (MSmartUserDeviceManager) manager : null;
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
