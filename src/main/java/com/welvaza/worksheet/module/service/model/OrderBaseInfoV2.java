/*
 * Carries a work order's base details as plain fields; getChanelStr is the only logic, turning the
 * numeric source channel into a display label.
 */
package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;

/**
 * 工单的基础信息
 */
public class OrderBaseInfoV2 implements Serializable {
    private static final long serialVersionUID = 1L;
    public String serviceOrderId;
    public String organId;
    public int categoryId;
    public String templateType;
    public String busiTypeCode;
    public String trackId;
    //状态名称
    public String resultCodeName;
    public String busiTypeName;
    //紧急程度，大于0为紧急
    public int urgentLevel;
    public int supflag;
    public String suptype;
    public String houseInfo;
    public String organName;
    //来源渠道
    public int transportTypeId;
    public String contactName;
    public String contactTel;
    //状态编码
    public String resultCode;
    public String templateInstName;
    //创建时间（已格式化）
    public String createDate;
    //"1"可撤销
    public String canCancel;

    /**
     * 来源渠道的名称（transportTypeId），未知渠道为空串
     */
    public String getChanelStr() {
        // Codes 1 to 4 map to phone, APP, WeChat and on-site labels; 0, negatives and any other
        // code fall to the empty string, so an int field left at its default of 0 shows nothing.
        switch (transportTypeId) {
            case 1:
                return "电话";
            case 2:
                return "APP";
            case 3:
                return "微信";
            case 4:
                return "现场";
            default:
                return "";
        }
    }
}
