package com.framework.third.service.hik.video;

/**
 * @desc 播放器状态
 */

public enum HikVideoPlayerStatus {
    /**
     * 无状态 ：在之前从未播放过
     */
    IDLE,
    /**
     * 视频正在装载
     */
    LOADING,
    /**
     * 播放成功
     */
    SUCCESS,
    /**
     * 正在停止
     */
    STOPPING,
    /**
     * 播放失败
     */
    FAILED,
    /**
     * 播放异常
     */
    EXCEPTION,

    /**
     * FINISH marks leaving playback, separate from STOPPING.
     */
    FINISH, //退出回放
}
