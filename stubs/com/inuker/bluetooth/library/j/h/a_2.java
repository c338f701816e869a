// Stand-in for the BluetoothKit library (com.inuker.bluetooth.library, obfuscated name j.h.a): connect status listener.
package com.inuker.bluetooth.library.j.h;

public abstract class a_2 {
    /** status 16 为已连接，32 为已断开 */
    public abstract void a(String mac, int status);
}
