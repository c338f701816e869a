/*
 * Holds state for one access-control device on top of the shared base fields: its auth command,
 * its mac and encrypted mac, and a map from macs to their encrypted form. It also keeps an online
 * flag, the last scan time, a sensing threshold and a protocol version. It only has getters and
 * setters, and nothing here computes or checks a value.
 */
package com.dalrevia.jiarbleaar.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 门禁设备信息
 */

public class DoorDeviceInfoBean extends BaseDeviceInfoBean {
    // 门禁授权指令
    private String doorAuth;
    // 加密后的mac地址
    private String encreptMac;
    // 存在的mac地址及对应的加密地址
    private Map<String, String> mapEncrept = new HashMap<>();
    // 判断设备是否在线
    private boolean isOnLine;
    // 最后一次扫描到的时间
    private long lastScanTime;
    // 设备mac地址
    private String mac;
    // 设备当前的有效感应范围
    private String threshold;
    private String protocolVersion;

    public String getDoorAuth() {
        return doorAuth;
    }

    public void setDoorAuth(String doorAuth) {
        this.doorAuth = doorAuth;
    }

    public String getEncreptMac() {
        return encreptMac;
    }

    public void setEncreptMac(String encreptMac) {
        this.encreptMac = encreptMac;
    }

    /**
     * The time unit is not fixed here; the getter returns whatever long the setter last received,
     * 0 before that.
     */
    public long getLastScanTime() {
        return lastScanTime;
    }

    public void setLastScanTime(long lastScanTime) {
        this.lastScanTime = lastScanTime;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Returns the stored map itself, not a copy, so a caller's edits change this bean. The setter
     * swaps in the given map and may leave the field null.
     */
    public Map<String, String> getMapEncrept() {
        return mapEncrept;
    }

    public void setMapEncrept(Map<String, String> mapEncrept) {
        this.mapEncrept = mapEncrept;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }


    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }


    public String getThreshold() {
        return threshold;
    }
}
