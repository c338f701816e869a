/*
 * Priority levels for download tasks, ordered from lowest to highest.
 */
package com.framework.download;

/**
 * 下载任务优先级，未设置时为 MEDIUM
 */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
