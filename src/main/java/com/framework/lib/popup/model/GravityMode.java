/*
 * Enum of popup positioning modes; it has a single constant.
 */
package com.framework.lib.popup.model;

/**
 * 弹窗定位方式：RELATIVE_TO_ANCHOR 为在锚点视图旁（按给定方向）显示
 */
public enum GravityMode {
    RELATIVE_TO_ANCHOR
}
