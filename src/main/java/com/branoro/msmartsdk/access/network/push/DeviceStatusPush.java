/*
 * Device status push carrying device ID, content, a timestamp and a string flag, reported as type
 * 0x6008.
 */
package com.branoro.msmartsdk.access.network.push;

import android.text.TextUtils;

/***
 * 设备状态变更推送
 *
 */
public class DeviceStatusPush extends PushMessage {
    // 消息类别 : 0x6008
    public int typeCode = 0x6008;

    private String deviceId;
    private String content;
    private long timestamp;
    /**
     * Public, unlike the other fields, so any code can write it directly.
     */
    public String flag;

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

    /***
     * 获取时间戳
     *
     * @return
     */
    public long getTimestamp() {
        return timestamp;
    }

    /***
     * 标志是否为 "1"
     * @return
     */
    public boolean isFlagSet() {
        // TextUtils.isEmpty guards null and empty, so null, "" and "0" all give false; only the
        // exact string "1" gives true.
        return !TextUtils.isEmpty(flag) && flag.equals("1");
    }
}
