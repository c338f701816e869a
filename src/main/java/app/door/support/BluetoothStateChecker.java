/*
 * Reports whether Bluetooth is switched on.
 */
package app.door.support;

import android.bluetooth.BluetoothAdapter;

/**
 * 蓝牙开关状态
 */
public class BluetoothStateChecker {

    /**
     * 本机有蓝牙且已打开时为 true
     */
    public static boolean isBluetoothEnabled() {
        // getDefaultAdapter returns null on hardware without Bluetooth, which counts as off.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
