/*
 * Pauses LAN device discovery during an exclusive operation: call prepare first and reset
 * afterwards, since each only flips the shared scanner's paused flag.
 */
package com.branoro.msmartsdk.access.local;

/**
 * 局域网独占操作（固件升级）期间的准备与恢复：期间暂停设备发现的广播
 */
public final class LocalManager {

    private static final LocalManager INSTANCE = new LocalManager();

    private LocalManager() {
    }

    public static LocalManager getInstance() {
        return INSTANCE;
    }

    public void prepare() {
        LocalDeviceScanner.getInstance().setPaused(true);
    }

    public void reset() {
        LocalDeviceScanner.getInstance().setPaused(false);
    }
}
