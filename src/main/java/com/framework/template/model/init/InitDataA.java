/*
 * Plain public-field holder with no logic; a new instance has null id and value, and isDefault is
 * false.
 */
package com.framework.template.model.init;

/**
 * 选项（单选、多选、评价星级的一项）
 */
public class InitDataA implements InitData {
    /**
     * 选项id与显示值
     */
    public String id;
    public String value;
    /**
     * 是否选中
     */
    public boolean isDefault;
}
