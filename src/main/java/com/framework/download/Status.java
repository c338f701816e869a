/*
 * States a download task can be in, set by the queue and by the runnable.
 */
package com.framework.download;

/**
 * 下载任务状态
 */
public enum Status {
    UNKNOWN,
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    CANCELLED,
    FAILED
}
