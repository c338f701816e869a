/*
 * Serializable holder for the fields every device bean shares: name, card number, hardware unique
 * code, project id, position and valiTime. Each is a String with a getter and setter, and
 * DoorDeviceInfoBean and FloorDeviceInfoBean extend it.
 */
package com.dalrevia.jiarbleaar.bean;

import java.io.Serializable;

/**
 *
 * 基类设备信息
 *
 */

public class BaseDeviceInfoBean implements Serializable {

    /**
     * All fields start null and are stored exactly as given; nothing checks their format or range.
     */
    private String deviceName;
    private String cardNum;
    private String deviceUnique;//硬件唯一编码
    private String projectId;
    private String position;
    private String valiTime;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceUnique() {
        return deviceUnique;
    }

    public void setDeviceUnique(String deviceUnique) {
        this.deviceUnique = deviceUnique;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getValiTime() {
        return valiTime;
    }

    public void setValiTime(String valiTime) {
        this.valiTime = valiTime;
    }
}
