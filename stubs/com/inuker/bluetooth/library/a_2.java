// Stand-in for the BluetoothKit library (com.inuker.bluetooth.library.BluetoothClient, obfuscated name a).
// BLE links are not available on the JVM: every connect, notify and write answers with a failure code
// on the main thread; the Bluetooth switch reads the platform adapter.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.j.j.c_2;
import com.inuker.bluetooth.library.j.j.f;

import java.util.UUID;

public class a_2 {

    /** 操作失败 */
    public static final int REQUEST_FAILED = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public a_2(Context context) {
    }

    /** 蓝牙是否打开 */
    public boolean b() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** 打开蓝牙 */
    @SuppressWarnings("deprecation")
    public boolean c() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.enable();
    }

    /** 断开连接 */
    public void a(String mac) {
    }

    /** 注销连接状态监听 */
    public void a(String mac, com.inuker.bluetooth.library.j.h.a_2 listener) {
    }

    /** 注册连接状态监听 */
    public void b(String mac, com.inuker.bluetooth.library.j.h.a_2 listener) {
    }

    /** 连接设备 */
    public void a(String mac, BleConnectOptions options, final com.inuker.bluetooth.library.j.j.a_2 response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.a(REQUEST_FAILED, null);
            }
        });
    }

    /** 注册特征通知 */
    public void a(String mac, UUID service, UUID character, final c_2 response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.a(REQUEST_FAILED);
            }
        });
    }

    /** 写特征 */
    public void a(String mac, UUID service, UUID character, byte[] value, final f response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.a(REQUEST_FAILED);
            }
        });
    }
}
