/*
 * Serializable door access record with door and device identifiers, names, community and building
 * placement, counters and timestamps. hasNum and allowableNum are Strings while synTime is a long,
 * so counts must be parsed before numeric comparison.
 */
package com.welvaza.mp.services.visitor.model;

import java.io.Serializable;

/**
 * 描述:门禁信息
 */
public class DoorInfo implements Serializable{
    public int doorId;
    public String name;
    public String ssid;
    public String doorSid;
    public int doorType;
    public String devicetype;
    public String deviceId;
    public String createTime;
    public String qrCodeUrl;
    public String hasNum;
    public String allowableNum;
    public String updateTime;
    public long synTime;
    public String doorName;
    public String description;
    public int communityId;
    public int buildId;
    public String unitName;
    public String doorDesc;
    public int flag;
    public String doorIdStr;
}
