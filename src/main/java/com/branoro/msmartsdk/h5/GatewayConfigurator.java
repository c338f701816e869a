/*
 * Configures a gateway for the H5 page in two stages. First the SDK device manager connects the
 * device using the stored Wi-Fi name and password. Then the device it produces is activated as a
 * gateway for houseId through B2bDeviceBinder, and the result of that binding goes to the
 * ConfigStepCallback. The ConfigStepAdapter built in the constructor is the one object shared by
 * start() and cancel(): start() hands it to startConfigureDevice, and cancel() raises its
 * cancelled flag and stops configuration.
 */
package com.branoro.msmartsdk.h5;

import android.app.Application;

import com.branoro.msmartsdk.access.B2bDeviceBinder;
import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.openapi.MSmartDeviceManager;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

/**
 * H5 页面的网关配网：SDK 设备管理器把网关连上路由器后，把网关绑定到房屋，再报告网关设备。
 */
class GatewayConfigurator {

    /** 网关配网方式（AP 配网） */
    private static final int CONFIG_TYPE = 6101;

    private final Application application;
    private final String wifiPassword;
    private final String wifiName;
    private final String houseId;
    private final ConfigStepAdapter adapter;

    /**
     * houseId and callback are final because the anonymous adapter and the nested binder callback
     * inside it both capture them.
     */
    GatewayConfigurator(Application application, String wifiPassword, String wifiName, final String houseId,
                        final H5Activity.ConfigStepCallback callback) {
        this.application = application;
        this.wifiPassword = wifiPassword;
        this.wifiName = wifiName;
        this.houseId = houseId;
        this.adapter = new ConfigStepAdapter(callback) {
            @Override
            void onConfigured(final Device device) {
                B2bDeviceBinder.activeGatewayBySnB2B(device.getDeviceSN(), device.getDeviceName(), device.getDeviceType(),
                        null, null, null, houseId, null, new MSmartDataCallback() {
                            @Override
                            public void onComplete(Object data) {
                                // Checks cancelled when the bind result arrives, so a bind that
                                // finishes after cancel() reports nothing to the page.
                                if (!cancelled) {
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
        if (manager == null) {
            // With no initialized manager, the failure goes straight to the page callback and no
            // configuration starts.
            adapter.callback.onError(ConfigStepAdapter.notInitialized());
            return;
        }
        // The device AP SSID and device id are both passed as null for a gateway.
        manager.startConfigureDevice(wifiName, wifiPassword, null, CONFIG_TYPE, null, adapter);
    }

    void cancel() {
        // The flag is raised before stopping, so any binding result that arrives later is dropped.
        adapter.cancelled = true;
        MSmartDeviceManager manager = ConfigStepAdapter.deviceManager();
        if (manager != null) {
            manager.stopConfigureDevice();
        }
    }
}
