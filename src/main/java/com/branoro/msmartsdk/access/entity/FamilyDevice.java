/*
 * Links a device, by serial number, to a family, by ID, with an activation flag that starts false.
 */
package com.branoro.msmartsdk.access.entity;

import java.io.Serializable;

/**
 * 家庭设备中间实体
 * @see Device
 * @see Family
 */
public class FamilyDevice implements Serializable {
    private String deviceSN;                //设备SN号
    private String familyID;                //家庭ID
    /**
     * A boolean, while Device defines ACTIVATED and NOT_ACTIVATED as strings, so such a string
     * must become a boolean before setActivated.
     */
    private boolean isActivated;         //是否激活

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getFamilyID() {
        return familyID;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void setActivated(boolean activated) {
        this.isActivated = activated;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setFamilyID(String familyID) {
        this.familyID = familyID;
    }

    @Override
    public String toString() {
        return "FamilyDevice{" +
                "deviceSN='" + deviceSN + '\'' +
                ", familyID='" + familyID + '\'' +
                ", isActivated=" + isActivated +
                '}';
    }

    public FamilyDevice() {}

    /**
     * Takes the family ID first and the device SN second, the reverse of the field order;
     * isActivated stays false until setActivated.
     */
    public FamilyDevice(String familyID, String deviceSN) {
        this.familyID = familyID;
        this.deviceSN = deviceSN;
    }
}
