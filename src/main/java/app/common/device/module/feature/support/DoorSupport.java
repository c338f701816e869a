/*
 * Checks whether the phone has Bluetooth low energy, and shows a toast when it does not.
 */
package app.common.device.module.feature.support;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.framework.initializer.AppInitializer;

/**
 * 本机是否支持蓝牙梯控/门禁（需要低功耗蓝牙）
 */
public class DoorSupport {

    public static boolean isSupported() {
        Context context = AppInitializer.getContext();
        // No default adapter means no Bluetooth at all; without an app context the LE feature
        // check is skipped and support is assumed.
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            return false;
        }
        return context == null || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static void showNotSupported() {
        Context context = AppInitializer.getContext();
        if (context != null) {
            Toast.makeText(context, "手机不支持蓝牙，无法使用该功能", Toast.LENGTH_SHORT).show();
        }
    }
}
