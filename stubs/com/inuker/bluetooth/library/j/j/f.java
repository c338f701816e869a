// Stand-in for the BluetoothKit library (com.inuker.bluetooth.library, obfuscated name j.j.f): BLE write response.
package com.inuker.bluetooth.library.j.j;

public interface f {
    void a(int code);
}
