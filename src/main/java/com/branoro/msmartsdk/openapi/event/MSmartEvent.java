/*
 * Holds an immutable event code and message together with a replaceable Bundle of extras. The
 * two-argument constructor supplies an empty Bundle, so getExtraData returns null only if the
 * three-argument constructor or setExtraData was given null.
 */
package com.branoro.msmartsdk.openapi.event;

import android.os.Bundle;

/**
 * SDK 事件：事件码、说明和附加数据。
 * 4097 登录，4098 登出，4099 设备状态上报，4100 添加设备，4101 绑定设备，4102 设备 id 更新。
 */
public class MSmartEvent {

    public final int eventCode;
    private final String eventMessage;
    private Bundle extraData;

    public MSmartEvent(int eventCode, String eventMessage) {
        this(eventCode, eventMessage, new Bundle());
    }

    public MSmartEvent(int eventCode, String eventMessage, Bundle extraData) {
        this.eventCode = eventCode;
        this.eventMessage = eventMessage;
        this.extraData = extraData;
    }

    public int getEventCode() {
        return eventCode;
    }

    public String getEventMessage() {
        return eventMessage;
    }

    public Bundle getExtraData() {
        return extraData;
    }

    public void setExtraData(Bundle extraData) {
        this.extraData = extraData;
    }
}
