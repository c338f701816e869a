/*
 * Callback interface through which the SDK hands each event to a listener.
 */
package com.branoro.msmartsdk.openapi.event;

/**
 * SDK 事件监听
 */
public interface MSmartEventListener {

    void onSDKEventNotify(MSmartEvent event);
}
