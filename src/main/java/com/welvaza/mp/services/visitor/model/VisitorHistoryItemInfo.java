/*
 * Serializable visitor history entry with the visitor's name, phone and car details, house and
 * address. Door ids are kept as a single String alongside a DoorInfo list, and the allowed and
 * issued counts are both Strings.
 */
package com.welvaza.mp.services.visitor.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:历史访客记录项
 */
public class VisitorHistoryItemInfo implements Serializable {
    public  String visitorCarNumber;
    /**
     * 访客
     */
    public  String visitorName;
    public  String visitorCarCode;
    public  String createTime;
    public  String vistLogid;
    /**
     * 门禁id
     */
    public  String doorIds;
    /**
     * 访客电话
     */
    public  String visitorTel;
    /**
     * 允许
     */
    public  String allowableNum;
    /**
     * 房屋id
     */
    public  String houseId;
    /**
     * 地址
     */
    public  String ownAddr;
    /**
     * 门禁
     */
    public List<DoorInfo> doorList;
    /**
     * 已发放
     */
    public  String hasNum;
}
