/*
 * Device control push whose payload arrives encrypted and is decrypted only when
 * getDecryptedPayload is called.
 */
package com.branoro.msmartsdk.access.network.push;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.common.utils.EncodeAndDecodeUtils;

/**
 * 设备控制消息
 *
 */
public class DeviceControlPush extends PushMessage {
    // 消息类别 : 0x6006
    public int typeCode = 0x6006;

    private String encryptedPayload; // 加密的消息体

    @Override
    public int getMessageType() {
        return typeCode;
    }

    /***
     * 获取解密后的协议数据
     *
     * @return
     */
    public String getDecryptedPayload() {
        // Decrypts anew on each call, passing the inherited user ID and the app key from
        // SdkConfig, so the user ID must already be set when this runs.
        return EncodeAndDecodeUtils.getInstance().daesWithUserIdAndKey(encryptedPayload, getUserId(), SdkConfig.getInstance().getAppKey());
    }
}
