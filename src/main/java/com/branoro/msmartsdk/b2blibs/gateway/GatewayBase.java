/*
 * Base for clients that receive SDK events. Nothing happens at construction; registration with the
 * SDK waits until a subclass calls initUserManager.
 */
package com.branoro.msmartsdk.b2blibs.gateway;

import com.branoro.msmartsdk.openapi.MSmartSDK;
import com.branoro.msmartsdk.openapi.event.MSmartEventListener;

/**
 * 网关客户端基类：构造时取得 SDK 管理器并注册为 SDK 事件监听者
 */
public abstract class GatewayBase implements MSmartEventListener {

    protected GatewayBase() {
    }

    /**
     * 子类在此取得所需的 SDK 管理器；基类把自己注册为事件监听者
     */
    public void initUserManager() {
        MSmartSDK.getInstance().registerSDKEvent(this);
    }
}
