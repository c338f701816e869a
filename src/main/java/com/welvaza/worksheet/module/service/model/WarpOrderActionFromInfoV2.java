/*
 * Describes one action a work order allows: its code, name, track id and raw form template text.
 */
package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;

/**
 * 工单可执行的操作及其表单
 */
public class WarpOrderActionFromInfoV2 implements Serializable {
    private static final long serialVersionUID = 1L;
    public String actionCode;
    public String actionName;
    //表单模板（JSON 数组原文）
    public String templateFromList;
    public String trackId;
}
