/*
 * Device bind push exposing the bound device ID and content; getMessageType returns the public
 * typeCode field, which holds 0x6004 unless reassigned.
 */
package com.branoro.msmartsdk.access.network.push;

/***
 * 设备绑定
 *
 */
public class DeviceBindPush extends PushMessage {
    // 消息类别 : 0x6004
    public int typeCode = 0x6004;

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
