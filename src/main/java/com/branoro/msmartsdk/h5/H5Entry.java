/*
 * Public singleton that forwards each call unchanged to the MessageService singleton, so init,
 * start and push delivery all act on that one shared state.
 */
package com.branoro.msmartsdk.h5;

import android.content.Context;

/**
 * H5 设备页面入口（交给 {@link MessageService}）：getInstance() 取单例，init(context, appId, appKey, appSrc) 初始化，
 * start(ui) 打开页面，onPushMessage(title, extra, id) 收推送。
 */
public final class H5Entry {

    private static final H5Entry INSTANCE = new H5Entry();

    private H5Entry() {
    }

    public static H5Entry getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey, String appSrc) {
        MessageService.getInstance().init(context, appId, appKey, appSrc);
    }

    public void start(String ui) {
        MessageService.getInstance().start(ui);
    }

    /**
     * Returns false for an empty message, which MessageService does not keep.
     */
    public boolean onPushMessage(String title, String extraData, int id) {
        return MessageService.getInstance().onPushMessage(title, extraData, id);
    }
}
