package com.framework.scan.camera;

/**
 * 扫码时的手电筒模式
 */
public enum FrontLightMode {
    /** 始终打开 */
    ON,
    /** 按环境光自动开关 */
    AUTO,
    /** 始终关闭 */
    OFF
}
