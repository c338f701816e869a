/*
 * Holds one assignable handler. It is either built empty or copied from a chosen AttrValueC, and a
 * copied one starts selected.
 */
package com.framework.template.model.init;

import com.framework.template.model.value.AttrValueC;

import java.io.Serializable;

/**
 * 处理人（人员或岗位）。可序列化：选择窗口深拷贝列表后再修改选中状态
 */
public class InitDataB implements InitData, Serializable {
    public String id;
    public String value;
    public String userType;
    /**
     * 类型："1" 人员，"3" 岗位
     */
    public String type;
    /**
     * 工作状态：2 休息
     */
    public int workState;
    /**
     * 手头未完成的工单数，大于0为忙碌
     */
    public int count;
    /**
     * 是否选中
     */
    public boolean isDefault;

    public InitDataB() {
    }

    /**
     * 由已选的处理人建一行，为选中状态
     */
    public InitDataB(AttrValueC value) {
        // A null value still yields a row with isDefault true, with every other field left at its
        // default (null or zero).
        if (value != null) {
            this.id = value.id;
            this.value = value.value;
            this.userType = value.userType;
            this.type = value.type;
            this.workState = value.workState;
            this.count = value.count;
        }
        this.isDefault = true;
    }
}
