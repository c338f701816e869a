/*
 * Configures a sub-device through a gateway. start asks the SDK device manager to configure with
 * the Wi-Fi password and gateway id, and reports steps through a shared ConfigStepAdapter. When
 * configuration completes, the adapter binds the device by serial number to the gateway. Only
 * after that bind succeeds does it report the device, with the house id taken from the bind
 * result. Errors from either stage, and a missing SDK, all go to the page callback's onError.
 */
package com.branoro.msmartsdk.h5;

import android.app.Application;
import android.os.Bundle;

import com.branoro.msmartsdk.access.B2bDeviceBinder;
import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.openapi.MSmartDeviceManager;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

/**
 * H5 页面的网关子设备配网：SDK 设备管理器经网关配上设备后，把设备绑定到该网关，再报告设备。
 */
class DeviceConfigurator {

    /** 子设备配网方式（经网关） */
    private static final int CONFIG_TYPE = 6102;

    private final Application application;
    private final String wifiPassword;
    private final String gatewayId;
    private final ConfigStepAdapter adapter;

    DeviceConfigurator(Application application, String wifiPassword, final String gatewayId, final H5Activity.ConfigStepCallback callback) {
        this.application = application;
        this.wifiPassword = wifiPassword;
        this.gatewayId = gatewayId;
        // The bind callbacks check this adapter's cancelled flag too, so a cancel during binding
        // stops the final report.
        this.adapter = new ConfigStepAdapter(callback) {
            @Override
            void onConfigured(final Device device) {
                B2bDeviceBinder.activeDeviceBySnB2B(device.getDeviceSN(), device.getDeviceName(), device.getDeviceType(),
                        null, null, gatewayId, null, new MSmartDataCallback() {
                            @Override
                            public void onComplete(Object data) {
                                if (!cancelled) {
                                    // A result that is not a Bundle, or has no such key, gives a
                                    // null house id; the device is still reported.
                                    String houseId = data instanceof Bundle ? ((Bundle) data).getString("houseid") : null;
                                    callback.onDeviceAdded(device, houseId);
                                }
                            }

                            @Override
                            public void onError(MSmartErrorMessage errorMessage) {
                                if (!cancelled) {
                                    callback.onError(errorMessage);
                                }
                            }
                        });
            }
        };
    }

    void start() {
        MSmartDeviceManager manager = ConfigStepAdapter.deviceManager();
        // Without an initialized SDK the error is sent at once and configuration never starts.
        if (manager == null) {
            adapter.callback.onError(ConfigStepAdapter.notInitialized());
            return;
        }
        manager.startConfigureDeviceB2B(null, wifiPassword, null, CONFIG_TYPE, gatewayId, null, null, adapter);
    }
}
