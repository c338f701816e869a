package com.raltero.door.status;

/**
 * 开门过程中的设备状态
 */
public enum DevicesStatus {
    /** 正在搜索蓝牙门禁 */
    BLUETOOTH_SEARCHING,
    /** 正在连接蓝牙门禁 */
    BLUETOOTH_CONNECTING
}
