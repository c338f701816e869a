/*
 * Device transfer push naming the transferred device and the sender's user ID alongside the
 * content, reported as type 0x6015.
 */
package com.branoro.msmartsdk.access.network.push;

/***
 * 设备转移推送
 *
 */
public class DeviceTransferPush extends PushMessage {
    // 消息类别 : 0x6015
    public int typeCode = 0x6015;

    private String deviceId; // 设备ID
    private String senderId; // 发送人ID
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

    /**
     * 发送人ID
     *
     * @return
     */
    public String getSenderId() {
        // Sender ID is its own field, separate from the inherited userId returned by getUserId.
        return senderId;
    }
}
