/*
 * Decrypts a plugin address by passing data and key unchanged to EncodeAndDecodeUtils.daesWithKey
 * and returning its result.
 */
package com.branoro.msmartsdk.h5;

import com.branoro.msmartsdk.common.utils.EncodeAndDecodeUtils;

/**
 * 解密云端下发的插件地址（AES，密钥为会话密钥的前 16 位）
 */
final class PluginUrlDecryptor {

    private PluginUrlDecryptor() {
    }

    static String decrypt(String data, String key) {
        return EncodeAndDecodeUtils.getInstance().daesWithKey(data, key);
    }
}
