/*
 * Inspection item data; statusNormal defaults to true, so an item counts as normal until marked
 * otherwise, and message stays null.
 */
package com.framework.template.model.init;

/**
 * 巡检项：检查标准与检查结果
 */
public class InitDataV implements InitData {
    public String spotDetailId;
    public String spotDetailName;
    /**
     * 检查标准
     */
    public String inspectCriteria;
    /**
     * 结果是否正常
     */
    public boolean statusNormal = true;
    /**
     * 异常时的问题记录
     */
    public String message;
}
