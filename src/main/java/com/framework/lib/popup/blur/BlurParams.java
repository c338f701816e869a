package com.framework.lib.popup.blur;

/**
 * 弹窗背景模糊参数
 */
public class BlurParams {
}
