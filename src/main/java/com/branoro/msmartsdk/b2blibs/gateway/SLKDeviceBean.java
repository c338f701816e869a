/*
 * Immutable snapshot of one device entry. The constructor copies six string values out of the
 * Bundle under fixed keys and keeps no reference to the Bundle itself.
 */
package com.branoro.msmartsdk.b2blibs.gateway;

import android.os.Bundle;

import java.io.Serializable;

/**
 * 网关下挂设备（由设备列表的 Bundle 构造）
 */
public class SLKDeviceBean implements Serializable {

    private final String deviceId;
    private final String deviceName;
    private final String deviceSN;
    private final String deviceType;
    private final String deviceSubtype;
    private final String deviceSSID;

    public SLKDeviceBean(Bundle bundle) {
        // Bundle.getString returns null for a missing key, so absent entries become null fields; a
        // null bundle throws NullPointerException here.
        this.deviceId = bundle.getString("deviceID");
        this.deviceName = bundle.getString("deviceName");
        this.deviceSN = bundle.getString("SN");
        this.deviceType = bundle.getString("deviceType");
        this.deviceSubtype = bundle.getString("deviceSubType");
        this.deviceSSID = bundle.getString("deviceSSID");
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceSubtype() {
        return deviceSubtype;
    }

    public String getDeviceSSID() {
        return deviceSSID;
    }

    @Override
    public String toString() {
        // Only the id, name and type are printed; the SN, subtype and SSID are left out.
        return "SLKDeviceBean{deviceId='" + deviceId + "', deviceName='" + deviceName + "', deviceType='" + deviceType + "'}";
    }
}
