/*
 * Device offline push holding only content; DeviceAlarmPush extends it and replaces both its type
 * and content getters.
 */
package com.branoro.msmartsdk.access.network.push;

/***
 * 设备离线状态推送
 *
 */
public class DeviceOfflinePush extends PushMessage {
    // 消息类别 : 0x6010
    public int typeCode = 0x6010;

    private String content;

    @Override
    public int getMessageType() {
        return typeCode;
    }

    @Override
    public String getContent() {
        return content;
    }

}
