package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;

/**
 * 工单轨迹时间线上的一个点
 */
public class Track implements Serializable {
    private static final long serialVersionUID = 1L;
    //轨迹分组类型（"track"）
    public String trackGroupType;
    //轨迹类型（节点编码）
    public String trackType;
    //轨迹类型名称
    public String trackTypeName;
    //轨迹时间（时间戳）
    public String trackTime;
    //日期 MM-dd
    public String trackTimeDays;
    //时间 HH:mm
    public String trackTimeMinutes;
    //是否显示分割线：1显示，0不显示
    public int hasLine;
    //轨迹详情
    public OrderTrackInfoNew trackInfoNew;
}
