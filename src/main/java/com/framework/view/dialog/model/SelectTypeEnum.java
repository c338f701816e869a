/*
 * Chooses single or multiple selection for a list dialog.
 */
package com.framework.view.dialog.model;

/**
 * 列表对话框的选择方式：单选、多选
 */
public enum SelectTypeEnum {
    SIGNLE,
    MULTI
}
