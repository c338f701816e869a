package com.branoro.msmartsdk.h5;

import android.content.Context;

/**
 * H5 设备页面入口的简名形式（交给 {@link MessageService}）：e() 取单例，a(context, appId, appKey, appSrc) 初始化，
 * a(ui) 打开页面，a(title, extra, id) 收推送。
 */
public final class f {

    private static final f INSTANCE = new f();

    private f() {
    }

    public static f e() {
        return INSTANCE;
    }

    public void a(Context context, String appId, String appKey, String appSrc) {
        MessageService.getInstance().init(context, appId, appKey, appSrc);
    }

    public void a(String ui) {
        MessageService.getInstance().start(ui);
    }

    public boolean a(String title, String extraData, int id) {
        return MessageService.getInstance().onPushMessage(title, extraData, id);
    }
}
