package com.branoro.msmartsdk.access;

/**
 * 设备绑定应答的 data 部分：绑定后的设备 id
 */
public class BindDeviceResult {
    public String devId;
}
