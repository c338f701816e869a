/*
 * Scene trigger push naming the triggered scene and the related device, with content text and type
 * 0x6018; each ID has its own getter.
 */
package com.branoro.msmartsdk.access.network.push;

/**
 * 场景触发推送
 *
 */
public class SceneTriggerPush extends PushMessage {
    // 消息类别 : 0x6018
    public int typeCode = 0x6018;
    private String sceneId;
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
     * 场景ID
     *
     * @return
     */
    public String getSceneId() {
        return sceneId;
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
