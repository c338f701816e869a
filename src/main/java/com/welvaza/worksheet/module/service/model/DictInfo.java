/*
 * One selectable booking slot: display name, server code, and start and end as millisecond offsets
 * from midnight, so 9:00 is 9 × 3600000 = 32400000.
 */
package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;

/**
 * 预约时间段选项
 */
public class DictInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    //显示名称
    public String name;
    //取值（服务端的 value）
    public String code;
    //时间段开始（相对当天零点的毫秒数）
    public long bespeakStart;
    //时间段结束（相对当天零点的毫秒数）
    public long bespeakEnd;
}
