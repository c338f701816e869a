/*
 * Alarm push carrying an alarm ID, alarm text, timestamp and state; it extends the offline push
 * but reports its own type and content.
 */
package com.branoro.msmartsdk.access.network.push;

/***
 * 设备告警推送
 *
 */
public class DeviceAlarmPush extends DeviceOfflinePush {
    // 消息类别 : 0x6011
    public int typeCode2 = 0x6011;


    private String alarmId; // 告警ID
    private String content3; // 告警内容
    private long timestamp;
    private int state; // 告警状态

    @Override
    public int getMessageType() {
        // Returns typeCode2 rather than the inherited typeCode field, which still holds the
        // offline value.
        return typeCode2;
    }

    @Override
    public String getContent() {
        return content3;
    }


    /***
     * 告警ID
     *
     * @return
     */
    public String getAlarmId() {
        return alarmId;
    }

    /***
     * 获取时间戳
     *
     * @return
     */
    public long getTimestamp() {
        return timestamp;
    }


    /**
     * 告警状态是否为 1
     *
     * @return
     */
    public boolean isAlarming() {
        // Only state 1 counts as alarming; 0 or any other value gives false.
        return state == 1;
    }

}
