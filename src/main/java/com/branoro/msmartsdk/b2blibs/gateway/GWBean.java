/*
 * Serializable value holder for one gateway and the house it belongs to. The setters fill it field
 * by field and the getters read it back without checks, so a field never set stays null, false or
 * 0.
 */
package com.branoro.msmartsdk.b2blibs.gateway;

import java.io.Serializable;

/**
 * 网关：所属房屋、网关 id 和名称、布防状态、下挂设备数、在线状态
 */
public class GWBean implements Serializable {

    private String houseId;
    private String gatewayId;
    private String gatewayName;
    private boolean guard;
    /**
     * Number of devices attached to the gateway; it is 0 until setDeviceCount is called.
     */
    private int deviceCount;
    private boolean online;

    /** 设置所属房屋 id */
    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    /** 设置网关 id */
    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    /** 设置网关名称 */
    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    /** 设置布防状态 */
    public void setGuard(boolean guard) {
        this.guard = guard;
    }

    /** 设置下挂设备数 */
    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    /** 设置在线状态 */
    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Returns the gateway id, not the house id; getName likewise returns the gateway name.
     */
    public String getId() {
        return gatewayId;
    }

    public String getName() {
        return gatewayName;
    }

    public String getHouseId() {
        return houseId;
    }

    public boolean isGuard() {
        return guard;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public boolean isOnline() {
        return online;
    }
}
