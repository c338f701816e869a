/*
 * Singleton entry point whose init forwards the context to PopupSdk, which keeps the state and
 * ignores every call after its first successful init.
 */
package com.framework.lib.popup.base;

import android.content.Context;

/**
 * 弹窗组件初始化入口，状态保存在 PopupSdk
 */
public final class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();

    private PopupManager() {
    }

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        PopupSdk.getInstance().init(context);
    }
}
