package com.framework.template.model;

/**
 * 模板字段的提交值
 */
public class CommonInputDataInfo {
    public String attrInstId;
    public String attrCode;
    public String attrValue;
    public String widgetType;
    /**
     * 数据类型：0 文本，1 图片，2 录音，3 文件
     */
    public int dataType;
}
