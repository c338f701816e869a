/*
 * Shared-device change push exposing the device ID and content, with its type code 0x6005 held in
 * a public, mutable field.
 */
package com.branoro.msmartsdk.access.network.push;

/***
 * 共享设备变更推送
 *
 */
public class DeviceSharePush extends PushMessage {
    // 消息类别 : 0x6005
    public int typeCode = 0x6005;

    private String deviceId;
    private String content;

    @Override
    public int getMessageType() {
        return typeCode;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * 设备ID
     *
     * @return
     */
    public String getDeviceId() {
        return deviceId;
    }
}
