/*
 * Plain data holder for one device's identity, flags and status map, with a factory that fills it
 * from a loosely typed map. fromMap reads fixed keys and converts each one to its field's type.
 */
package com.branoro.msmartsdk.access.protocol.model;

import java.util.Map;

public class LuaDevice {
    private String deviceID;
    private String deviceName;
    private String deviceSSID;
    private short deviceSubType;
    private int deviceType;
    private boolean isActivated;
    private boolean isAdded;
    private boolean isOnline;
    private String SN;
    /**
     * Set only through setStatus; fromMap leaves it null.
     */
    private Map<String, Object> status;

    public LuaDevice() {
    }

    /**
     * Every key read here must be present, or toString or unboxing throws NullPointerException.
     * deviceSubType must be stored as a Short, or the cast throws ClassCastException.
     */
    public static LuaDevice fromMap(Map<String, Object> map) {
        LuaDevice device = new LuaDevice();
        device.setDeviceID(map.get("deviceID").toString());
        device.setDeviceSSID(map.get("deviceSSID").toString());
        device.setSN(map.get("SN").toString());
        device.setDeviceName(map.get("deviceName").toString());
        // Drops the first two characters and parses the rest as hex: "0xAC" becomes "AC", which is
        // 172.
        device.setDeviceType(Integer.valueOf(map.get("deviceType").toString().substring(2), 16));
        device.setOnline((Boolean) map.get("isOnline"));
        device.setActivated((Boolean) map.get("isActivated"));
        device.setAdded((Boolean) map.get("isAdded"));
        device.setDeviceSubType((Short) map.get("deviceSubType"));
        return device;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSSID() {
        return deviceSSID;
    }

    public short getDeviceSubType() {
        return deviceSubType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getSN() {
        return SN;
    }

    public Map<String, Object> getStatus() {
        return status;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSSID(String deviceSSID) {
        this.deviceSSID = deviceSSID;
    }

    public void setDeviceSubType(short deviceSubType) {
        this.deviceSubType = deviceSubType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public void setStatus(Map<String, Object> status) {
        this.status = status;
    }
}
