/*
 * Pairs a device type code with its display name as two plain strings, filled through setters
 * after the no-argument constructor, the only one.
 */
package com.branoro.msmartsdk.access.entity;

import java.io.Serializable;

/**
 * 设备类型实体
 * @see com.branoro.msmartsdk.access.entity.Device
 */
public class DeviceTypeName implements Serializable {
    /**
     * Kept exactly as given; unlike Device.setDeviceType, no prefix is added.
     */
    private String deviceType;
    private String deviceTypeName;

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    @Override
    public String toString() {
        return "DeviceTypeName{" +
                "deviceType='" + deviceType + '\'' +
                ", deviceTypeName='" + deviceTypeName + '\'' +
                '}';
    }

    public DeviceTypeName() {}
}
