/*
 * Groups two delegations: decodeSn goes to DeviceSnDecoder, which depends on the session key, and
 * nameFromScan goes to the scan-result naming rule.
 */
package com.branoro.msmartsdk.access.util;

import com.branoro.msmartsdk.access.local.response.DeviceScanResult;
import com.branoro.msmartsdk.access.support.DeviceSnDecoder;

/**
 * 序列号解密与设备命名
 */
public final class SnCodec {

    private SnCodec() {
    }

    /**
     * 云端返回的加密序列号解密（见 {@link DeviceSnDecoder}）
     */
    public static String decodeSn(String encryptedSn) {
        return DeviceSnDecoder.decode(encryptedSn);
    }

    public static String nameFromScan(DeviceScanResult result) {
        return DeviceIdUtils.getDeviceName(result);
    }
}
