/*
 * Adds nothing to UserDeviceManagerImpl; its only constructor hands the given Context straight to
 * the superclass.
 */
package app.sdk.core.manager;

import android.content.Context;

import app.device.family.UserDeviceManagerImpl;

/**
 * SDK 初始化时创建的设备管理器（正式版本，个人绑定模式），即 {@link UserDeviceManagerImpl}
 */
public class LegacyDeviceManager extends UserDeviceManagerImpl {

    public LegacyDeviceManager(Context context) {
        super(context);
    }
}
