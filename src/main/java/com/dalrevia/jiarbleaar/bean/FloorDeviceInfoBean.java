/*
 * Holds state for one floor device on top of the shared base fields: a floor command, live and
 * common floor strings with their choice variants, and an encrypted mac with a mac-to-encrypted
 * map. It also keeps an online flag, a list of every mac on the floor, the last scan time, a
 * threshold and a protocol version. Apart from addMac, which keeps the mac list free of
 * duplicates, every member only stores or returns a value. Several fields repeat those of
 * DoorDeviceInfoBean but are declared separately, so the two classes don't share them.
 */
package com.dalrevia.jiarbleaar.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloorDeviceInfoBean extends BaseDeviceInfoBean {
    //协议版本
    private String protocolVersion;
    // 楼层指令
    private String floorAuth;
    // 实时要去的楼层
    private String liveFloor;
    // 实时通用楼层
    private String liveChoiceFloor;
    // 固定的通用楼层
    private String commonFloor;
    // 固定通用楼层
    private String commonChoiceFloor;

    // 设备唯一编码加密
    private String encreptMac;
    // 加密mac的map集合 key:mac
    private Map<String, String> mapEncrept = new HashMap<>();
    // 判断设备是否在线
    private boolean isOnLine;

    // 此处存放的是该楼层的所有设备mac地址
    private List<String> macs = new ArrayList<>();
    // 最后一次扫描到的时间
    private long lastScanTime;


    // 设备当前的有效感应范围
    private String threshold;

    public String getFloorAuth() {
        return floorAuth;
    }

    public void setFloorAuth(String floorAuth) {
        this.floorAuth = floorAuth;
    }

    public String getCommonChoiceFloor() {
        return commonChoiceFloor;
    }

    public void setCommonChoiceFloor(String commonChoiceFloor) {
        this.commonChoiceFloor = commonChoiceFloor;
    }

    public String getLiveChoiceFloor() {
        return liveChoiceFloor;
    }

    public void setLiveChoiceFloor(String liveChoiceFloor) {
        this.liveChoiceFloor = liveChoiceFloor;
    }

    public String getCommonFloor() {
        return commonFloor;
    }

    public void setCommonFloor(String commonFloor) {
        this.commonFloor = commonFloor;
    }

    public String getLiveFloor() {
        return liveFloor;
    }

    public void setLiveFloor(String liveFloor) {
        this.liveFloor = liveFloor;
    }

    public String getEncreptMac() {
        return encreptMac;
    }

    public void setEncreptMac(String encreptMac) {
        this.encreptMac = encreptMac;
    }

    /**
     * Appends a mac only if no equal string is already present, using a linear scan, so adding "A"
     * twice leaves ["A"]. A null can also be added, but only once.
     */
    public void addMac(String mac) {
        if (!macs.contains(mac)) {
            macs.add(mac);
        }
    }

    /**
     * Returns the live list, so anything added through it skips the duplicate check in addMac.
     */
    public List<String> getMacs() {
        return macs;
    }

    public long getLastScanTime() {
        return lastScanTime;
    }

    public void setLastScanTime(long lastScanTime) {
        this.lastScanTime = lastScanTime;
    }

    /**
     * Returns the stored map itself rather than a copy. The setter replaces it and may leave it
     * null.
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
