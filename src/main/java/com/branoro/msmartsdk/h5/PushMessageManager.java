/*
 * Singleton whose start() does nothing beyond writing a debug log entry; it holds no state and
 * opens no connection.
 */
package com.branoro.msmartsdk.h5;

import com.branoro.msmartsdk.common.utils.LogUtils;

/**
 * 登录后开始接收设备推送。推送通道不接入：消息只经 {@link MessageService#onPushMessage} 进来
 * （由应用的推送接收处交给 SDK 入口）。
 */
public final class PushMessageManager {

    private static final PushMessageManager INSTANCE = new PushMessageManager();

    private PushMessageManager() {
    }

    public static PushMessageManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        LogUtils.debug("PushMessageManager", "start");
    }
}
