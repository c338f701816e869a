// Stand-in for the BluetoothKit library (com.inuker.bluetooth.library, obfuscated name j.j.a): BLE connect response.
package com.inuker.bluetooth.library.j.j;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface a_2 {
    void a(int code, BleGattProfile profile);
}
