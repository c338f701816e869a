/*
 * Carries one of a customer's past work orders as a list row: status code and name, ids and times
 * kept as strings, and an unread flag the list can show as a red dot.
 */
package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;

/**
 * 客户历史提交的工单
 */
public class ServiceHistoryInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String busiTypeName;
    public String categoryId;
    //来源渠道
    public String chanel;
    public String contactName;
    //创建时间（时间戳）
    public String createTime;
    //评价值
    public String evalue;
    public String houseInfo;
    public String organId;
    public String organName;
    public String remark;
    //工单状态编码
    public String resultCode;
    //工单状态名称
    public String resultName;
    public String serviceOrderId;
    public String templateInstName;
    public String templateName;
    public String trackId;
    //是否有未读更新（红点）
    public boolean isNew;
}
