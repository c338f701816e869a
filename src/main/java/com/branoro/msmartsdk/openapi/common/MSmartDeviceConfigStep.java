/*
 * Step callbacks put a step's ordinal in their extras under "step_name", so reordering these
 * constants changes the numbers reported.
 */
package com.branoro.msmartsdk.openapi.common;

/**
 * 设备配网步骤，按执行顺序排列
 */
public enum MSmartDeviceConfigStep {
    ENABLE_WIFI,
    CONNECT_DEVICE_AP,
    FIND_DEVICE_IN_AP,
    CONNECT_DEVICE,
    GET_DEVICE_BASIC_INFO,
    WRITE_DEVICE_ID,
    WRITE_WIFI_CONFIGURATION,
    SWITCH_STA,
    CONNECT_ROUTER,
    RECONNECT_ROUTER,
    FIND_DEVICE_IN_ROUTER,
    FIND_DEVICE_IN_WAN_LAN,
    ACTIVE_DEVICE
}
