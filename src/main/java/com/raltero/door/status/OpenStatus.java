package com.raltero.door.status;

/**
 * 开门结果
 */
public enum OpenStatus {
    /** 开门成功 */
    OPENDOOR_SUCCESS,
    /** 开门失败 */
    OPENDOOR_FAIL,
    /** 设备不支持蓝牙 */
    BLUETOOTH_UN_SUPPORT,
    /** 蓝牙未打开 */
    BLUETOOTH_IS_CLOSE,
    /** 未搜索到蓝牙门禁 */
    BLUETOOTH_SEARCH_FAIL,
    /** 蓝牙门禁连接失败 */
    BLUETOOTH_CONNECT_FAIL,
    /** 蓝牙未配对 */
    BLUETOOTH_BOND_NONE,
    /** Wi-Fi 门禁连接失败 */
    WIFIDOOR_CONNECT_FAIL,
    /** 未搜索到 Wi-Fi 门禁 */
    WIFIDOOR_SEARCH_FAIL,
    /** 门禁信息有误 */
    DEVICE_INFO_ERROE
}
