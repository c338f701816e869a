// Stand-in for the BluetoothKit library (com.inuker.bluetooth.library, obfuscated name j.j.c): BLE notify response.
package com.inuker.bluetooth.library.j.j;

import java.util.UUID;

public interface c_2 {
    /** 收到通知数据 */
    void a(UUID service, UUID character, byte[] value);

    /** 注册通知的结果码，0 为成功 */
    void a(int code);
}
