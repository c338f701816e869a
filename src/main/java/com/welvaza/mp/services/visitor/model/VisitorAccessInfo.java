/*
 * Serializable visitor pass holding its log id, share code, validity and expiry text, share and QR
 * URLs, allowed count, visit date and organization. It also keeps two separate door lists,
 * doorList and visitorInitDoors.
 */
package com.welvaza.mp.services.visitor.model;

import java.io.Serializable;
import java.util.List;

public class VisitorAccessInfo implements Serializable{
    /**
     * 访客码id
     */
    public String vistLogid;
    /**
     * 访客方式
     */
    public String shareCode;
    /**
     * 是否有效/是否过期
     */
    public String isValid;
    /**
     * 有效期/失效时间
     */
    public String effectiveStr;
    /**
     * 分享访客码url
     */
    public String shareUrl;
    public String allowableNum;
    public String vistDate;
    public String organId;
    public List<DoorInfo> doorList;
    public List<DoorInfo> visitorInitDoors;
    public String qcodeUrl;
}
