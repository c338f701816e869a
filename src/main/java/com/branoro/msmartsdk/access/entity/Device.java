/*
 * Describes a device by string identity fields and two reachability flags, LAN for the local
 * protocol and WAN for the cloud protocol. Its only logic is a prefix rule for the type:
 * setDeviceType stores a two-character type with "0x" in front. getDeviceType0x applies the same
 * rule on read, which matters for types that reach the field through the seven-argument
 * constructor.
 */
package com.branoro.msmartsdk.access.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 设备实体
 * @see com.branoro.msmartsdk.access.entity.Family
 * @see com.branoro.msmartsdk.access.entity.FamilyDevice
 */
public class Device implements Serializable {
    /**
     * String status codes; this class itself holds online state as booleans.
     */
    public static final String ONLINE = "1";                //在线
    public static final String OFFLINE = "0";               //离线

    public static final String ACTIVATED = "1";             //已激活
    public static final String NOT_ACTIVATED = "0";         //未激活

    private String deviceDescription;                       //设备名称描述
    private String deviceSN;                                //设备SN号
    private String deviceID;                                //设备ID
    private String deviceName;                              //设备名称
    private String deviceSSID;                              //设备WIFI路由名称
    private String deviceType;                              //设备类型
    private String deviceSubtype;                           //设备子类型
    private String deviceProtocolVersion;                   //设备协议版本
    /**
     * False until set; nothing in this class derives it from another field.
     */
    private boolean isLanOnline;                         //是否在局域网中,可用本地协议
    private boolean isWanOnline;                         //是否在广域网中,可用云端协议

    public String getDeviceDescription() {
        return deviceDescription;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceProtocolVersion() {
        return deviceProtocolVersion;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getDeviceSSID() {
        return deviceSSID;
    }

    public String getDeviceSubtype() {
        return deviceSubtype;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Returns a new string without changing the field: a stored "AC" reads as "0xAC", while
     * "0xAC", a one-character value, null or "" come back unchanged.
     */
    public String getDeviceType0x() {
        if (!TextUtils.isEmpty(deviceType)) {
            if (deviceType.length() == 2) {
                return "0x" + deviceType;
            }
        }
        return deviceType;
    }

    public boolean isLanOnline() {
        return isLanOnline;
    }

    public boolean isWanOnline() {
        return isWanOnline;
    }

    public void setDeviceDescription(String deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceProtocolVersion(String deviceProtocolVersion) {
        this.deviceProtocolVersion = deviceProtocolVersion;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setDeviceSSID(String deviceSSID) {
        this.deviceSSID = deviceSSID;
    }

    public void setDeviceSubtype(String deviceSubtype) {
        this.deviceSubtype = deviceSubtype;
    }

    public void setDeviceType(String deviceType) {
        // TextUtils.isEmpty lets null and "" through untouched; only length exactly 2 gets the
        // prefix, so setDeviceType("AC") stores "0xAC" and passing "0xAC" again stores it as is,
        // never doubling the prefix.
        if (!TextUtils.isEmpty(deviceType)) {
            if (deviceType.length() == 2) {
                deviceType = "0x" + deviceType;
            }
        }
        this.deviceType = deviceType;
    }

    public void setLanOnline(boolean lanOnline) {
        this.isLanOnline = lanOnline;
    }

    public void setWanOnline(boolean wanOnline) {
        this.isWanOnline = wanOnline;
    }

    @Override
    public String toString() {
        return "Device{" +
                "deviceDescription='" + deviceDescription + '\'' +
                ", deviceSN='" + deviceSN + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceSSID='" + deviceSSID + '\'' +
                ", deviceType=" + deviceType +
                ", deviceSubtype=" + deviceSubtype +
                ", deviceProtocolVersion=" + deviceProtocolVersion +
                ", isLanOnline=" + isLanOnline +
                ", isWanOnline=" + isWanOnline +
                '}';
    }

    /**
     * Leaves every string null and both online flags false.
     */
    public Device() {}

    /**
     * Sets only the ID; everything else keeps its default.
     */
    public Device(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * Assigns deviceType directly, bypassing the prefix rule, and leaves the description null and
     * both online flags false.
     */
    public Device(String deviceSN, String deviceID, String deviceName, String deviceSSID, String deviceType, String deviceSubtype, String deviceProtocolVersion) {
        this.deviceSN = deviceSN;
        this.deviceID = deviceID;
        this.deviceName = deviceName;
        this.deviceSSID = deviceSSID;
        this.deviceType = deviceType;
        this.deviceSubtype = deviceSubtype;
        this.deviceProtocolVersion = deviceProtocolVersion;
    }
}
