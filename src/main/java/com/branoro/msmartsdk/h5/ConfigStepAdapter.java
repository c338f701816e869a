/*
 * Adapts the SDK's step-by-step configuration callback for the H5 page. Step numbers and errors go
 * straight to the page callback, while a finished result is turned into a Device and handed to the
 * subclass's onConfigured. Every forward is skipped once cancelled is set, so a cancelled flow
 * reports nothing more. The static helpers fetch the device manager and build the error used when
 * it is absent.
 */
package com.branoro.msmartsdk.h5;

import android.os.Bundle;

import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.openapi.MSmartDeviceManager;
import com.branoro.msmartsdk.openapi.MSmartSDK;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.common.MSmartStepDataCallback;

/**
 * 把 SDK 配网回调转给 H5 页面的 {@link H5Activity.ConfigStepCallback}；配网成功后由 {@link #onConfigured} 决定
 * 如何完成（直接报告设备，或先绑定再报告）。
 */
abstract class ConfigStepAdapter implements MSmartStepDataCallback<Bundle> {

    final H5Activity.ConfigStepCallback callback;
    /**
     * Volatile so that a cancel written on one thread is seen by SDK callbacks running on another.
     */
    volatile boolean cancelled;

    ConfigStepAdapter(H5Activity.ConfigStepCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStepChanged(int stepCode, int currentStep, Bundle extras) {
        if (!cancelled) {
            // Only currentStep reaches the page; stepCode and extras are dropped.
            callback.onStep(currentStep);
        }
    }

    @Override
    public void onComplete(Bundle data) {
        if (!cancelled) {
            onConfigured(toDevice(data));
        }
    }

    @Override
    public void onError(MSmartErrorMessage errorMessage) {
        if (!cancelled) {
            callback.onError(errorMessage);
        }
    }

    abstract void onConfigured(Device device);

    static Device toDevice(Bundle data) {
        Device device = new Device();
        // A null bundle yields a Device with every field null instead of failing, and a missing
        // key leaves its own field null.
        if (data != null) {
            device.setDeviceID(data.getString("deviceID"));
            device.setDeviceName(data.getString("deviceName"));
            device.setDeviceSN(data.getString("SN"));
            device.setDeviceSSID(data.getString("deviceSSID"));
            device.setDeviceType(data.getString("deviceType"));
            device.setDeviceSubtype(data.getString("deviceSubType"));
        }
        return device;
    }

    /**
     * SDK 的设备管理器；SDK 未初始化时为 null
     */
    static MSmartDeviceManager deviceManager() {
        try {
            Object manager = MSmartSDK.getInstance().getSDKManager(MSmartSDK.DEVICE_MANAGER_NAME);
            // A wrong manager type and an SDK IllegalStateException both become null, so callers
            // check for null instead of catching.
            return manager instanceof MSmartDeviceManager ? (MSmartDeviceManager) manager : null;
        } catch (IllegalStateException e) {
            return null;
        }
    }

    static MSmartErrorMessage notInitialized() {
        return new MSmartErrorMessage(4352, "MSmartSDK was not initialized", null);
    }
}
