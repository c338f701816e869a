/*
 * Looks up the SDK device manager on each call and passes the gateway id and callback to
 * getDeviceListB2B. If the lookup throws IllegalStateException, or returns a manager of another
 * type, the result is an error callback with code 4608 instead.
 */
package com.branoro.msmartsdk.b2blibs.slk;

import android.os.Bundle;

import com.branoro.msmartsdk.openapi.MSmartSDK;
import com.branoro.msmartsdk.openapi.MSmartUserDeviceManager;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

import java.util.List;

/**
 * 网关下挂设备列表：getDeviceList(gatewayId, callback) 交给 SDK 设备管理器的 getDeviceListB2B
 */
public class SlkDeviceListClient {

    public void getDeviceList(String gatewayId, MSmartDataCallback<List<Bundle>> callback) {
        Object manager;
        try {
            manager = MSmartSDK.getInstance().getSDKManager(MSmartSDK.DEVICE_MANAGER_NAME);
        } catch (IllegalStateException e) {
            manager = null;
        }
        if (manager instanceof MSmartUserDeviceManager) {
            ((MSmartUserDeviceManager) manager).getDeviceListB2B(gatewayId, callback);
        } else if (callback != null) {
            // With a null callback, the unavailable case ends silently and nothing is reported.
            callback.onError(new MSmartErrorMessage(4608, "device manager unavailable", null));
        }
    }
}
