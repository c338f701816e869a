/*
 * Static aliases over DeviceIdUtils with no logic of their own. nameFor is nameOf with a null
 * SSID, so it always builds the name from the type and the serial number.
 */
package com.branoro.msmartsdk.access.util;

import com.branoro.msmartsdk.access.local.response.DeviceScanResult;

/**
 * 设备名称和 id（规则见 {@link DeviceIdUtils}）
 */
public final class DeviceIdentity {

    private DeviceIdentity() {
    }

    public static String nameOf(DeviceScanResult result) {
        return DeviceIdUtils.getDeviceName(result);
    }

    public static String nameOf(String deviceType, String sn, String ssid) {
        return DeviceIdUtils.getDeviceName(deviceType, sn, ssid);
    }

    public static String nameFor(String deviceType, String sn) {
        return DeviceIdUtils.getDeviceName(deviceType, sn, null);
    }

    public static String idOf(String sn, String deviceType) {
        return DeviceIdUtils.generateDeviceId(sn, deviceType);
    }
}
