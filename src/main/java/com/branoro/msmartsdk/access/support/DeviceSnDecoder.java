/*
 * Reads the cipher key from SdkConfig on every call instead of caching it, so each decode uses
 * whatever key is current. The decryption itself is done by DeviceSnEncoder.decode.
 */
package com.branoro.msmartsdk.access.support;

import android.text.TextUtils;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.access.cipher.DeviceSnEncoder;

/**
 * 解密云端返回的加密序列号（使用当前会话密钥）；没有密钥或解密失败时原样返回
 */
public final class DeviceSnDecoder {

    private DeviceSnDecoder() {
    }

    public static String decode(String encryptedSn) {
        String key = SdkConfig.getInstance().getCipherKey();
        if (TextUtils.isEmpty(encryptedSn) || TextUtils.isEmpty(key)) {
            return encryptedSn;
        }
        String sn = DeviceSnEncoder.decode(encryptedSn, key);
        return sn == null ? encryptedSn : sn;
    }
}
