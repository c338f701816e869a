/*
 * Holds the parameters of one Wi-Fi device configuration between configure() and start().
 * configure() stores them and builds a new ConfigStepAdapter whose onConfigured reports the device
 * and houseId to the callback. start() passes the router SSID and password, the device SSID and
 * the configuration type to the SDK device manager along with that adapter. cancel() flags the
 * adapter and stops configuration.
 */
package com.branoro.msmartsdk.h5;

import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.openapi.MSmartDeviceManager;

/**
 * H5 页面的 Wi-Fi 设备配网：先 {@link #configure} 记下参数，{@link #start()} 交给 SDK 设备管理器配网，
 * 成功后报告设备及目标房屋。
 */
class WifiConfigurator {

    private String routerSsid;
    private String routerPassword;
    private String capabilities;
    private int configType;
    private String deviceSsid;
    private String deviceSn;
    private String houseId;
    private ConfigStepAdapter adapter;

    void configure(String routerSsid, String routerPassword, String capabilities, int configType, String deviceSsid,
                   String deviceSn, final String houseId, final H5Activity.ConfigStepCallback callback) {
        this.routerSsid = routerSsid;
        this.routerPassword = routerPassword;
        this.capabilities = capabilities;
        this.configType = configType;
        this.deviceSsid = deviceSsid;
        this.deviceSn = deviceSn;
        this.houseId = houseId;
        // Each configure() call replaces the adapter, so a later cancel() flags only the newest
        // one.
        this.adapter = new ConfigStepAdapter(callback) {
            @Override
            void onConfigured(Device device) {
                callback.onDeviceAdded(device, houseId);
            }
        };
    }

    void start() {
        // Calling start() before configure() returns silently without any callback, because there
        // is no adapter to report through.
        if (adapter == null) {
            return;
        }
        MSmartDeviceManager manager = ConfigStepAdapter.deviceManager();
        if (manager == null) {
            adapter.callback.onError(ConfigStepAdapter.notInitialized());
            return;
        }
        manager.startConfigureDevice(routerSsid, routerPassword, deviceSsid, configType, null, adapter);
    }

    void cancel() {
        if (adapter != null) {
            adapter.cancelled = true;
        }
        MSmartDeviceManager manager = ConfigStepAdapter.deviceManager();
        if (manager != null) {
            manager.stopConfigureDevice();
        }
    }
}
