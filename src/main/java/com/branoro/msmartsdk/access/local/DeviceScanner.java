/*
 * Gives the LAN scanner a second name; the getInstance it inherits returns the LocalDeviceScanner
 * singleton.
 */
package com.branoro.msmartsdk.access.local;

/**
 * 局域网设备发现（即 {@link LocalDeviceScanner}，以此名称使用时的入口）
 */
public final class DeviceScanner extends LocalDeviceScanner {

    private DeviceScanner() {
    }
}
