/*
 * A single alias for DeviceIdUtils.getDeviceName on a scan result, which returns null for a null
 * result.
 */
package com.branoro.msmartsdk.access.util;

import com.branoro.msmartsdk.access.local.response.DeviceScanResult;

/**
 * 扫描结果对应的设备名称（规则见 {@link DeviceIdUtils}）
 */
public final class DeviceNameResolver {

    private DeviceNameResolver() {
    }

    public static String resolveName(DeviceScanResult result) {
        return DeviceIdUtils.getDeviceName(result);
    }
}
