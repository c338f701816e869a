/*
 * Offers two ways to name a device, and both forward to DeviceIdUtils.getDeviceName.
 */
package com.branoro.msmartsdk.access.helper;

import com.branoro.msmartsdk.access.local.response.DeviceScanResult;
import com.branoro.msmartsdk.access.util.DeviceIdUtils;

/**
 * 设备命名（规则见 {@link DeviceIdUtils}）
 */
public final class DeviceNameUtils {

    private DeviceNameUtils() {
    }

    public static String nameFromScanResult(DeviceScanResult result) {
        return DeviceIdUtils.getDeviceName(result);
    }

    public static String nameFromTypeAndSn(String deviceType, String sn) {
        // The third argument is always null here, so only the type and the serial number reach the
        // naming rule.
        return DeviceIdUtils.getDeviceName(deviceType, sn, null);
    }
}
