package com.framework.lib.popup.base;

/**
 * 弹窗的外观配置（布局、进出动画、模糊参数），由快速弹窗读取
 */
public interface PopupConfig {
}
