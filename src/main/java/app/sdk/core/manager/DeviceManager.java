/*
 * Passes the Android Context unchanged to FamilyDeviceManager and adds no behaviour of its own.
 */
package app.sdk.core.manager;

import android.content.Context;

import app.device.family.FamilyDeviceManager;

/**
 * SDK 初始化时创建的设备管理器（调试版本，家庭模式），即 {@link FamilyDeviceManager}
 */
public class DeviceManager extends FamilyDeviceManager {

    public DeviceManager(Context context) {
        super(context);
    }
}
