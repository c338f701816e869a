// Stand-in for the DH Bluetooth lock SDK (com.dh.bluelock.object.LEDevice): a lock found by a scan.
package com.dh.bluelock.object;

public class LEDevice {

    private final String name;
    private final String mac;

    public LEDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    /** 设备名 */
    public String a() {
        return name;
    }

    /** MAC 地址 */
    public String b() {
        return mac;
    }
}
