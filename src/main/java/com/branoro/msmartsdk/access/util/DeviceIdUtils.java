/*
 * Derives device names and ids through ByteCodec. A non-empty SSID is used as the name; otherwise
 * the name is built from the serial number and the type. The string overloads first turn the type
 * text into a byte with typeToByte. generateDeviceId always feeds the built name and the serial
 * number to createDeviceId, so it never uses an SSID.
 */
package com.branoro.msmartsdk.access.util;

import android.text.TextUtils;

import com.branoro.msmartsdk.access.local.response.DeviceScanResult;
import com.branoro.msmartsdk.common.utils.ByteCodec;

/**
 * 设备名称和设备 id 的生成规则。
 * <p>
 * 名称：有热点名时用热点名（如 "midea_ac_1234"），否则由类型和序列号拼出同样格式的名称。
 * id：由序列号和类型算出的稳定 id；序列号和类型都为空时得到的是"尚未分配 id"的占位值。
 * </p>
 */
public final class DeviceIdUtils {

    private DeviceIdUtils() {
    }

    /**
     * 扫描结果对应的设备名称，结果为空时返回 null
     */
    public static String getDeviceName(DeviceScanResult result) {
        if (result == null) {
            return null;
        }
        if (!TextUtils.isEmpty(result.getDeviceSSID())) {
            return result.getDeviceSSID();
        }
        return ByteCodec.buildSsid(result.getDeviceSN(), result.getDeviceType());
    }

    /**
     * 由类型（"0xAC" 或 "AC"）、序列号和热点名得到设备名称
     */
    public static String getDeviceName(String deviceType, String sn, String ssid) {
        if (!TextUtils.isEmpty(ssid)) {
            return ssid;
        }
        return ByteCodec.buildSsid(sn, ByteCodec.typeToByte(deviceType));
    }

    /**
     * 由序列号和类型生成设备 id
     */
    public static String generateDeviceId(String sn, String deviceType) {
        return ByteCodec.createDeviceId(ByteCodec.buildSsid(sn, ByteCodec.typeToByte(deviceType)), sn);
    }
}
