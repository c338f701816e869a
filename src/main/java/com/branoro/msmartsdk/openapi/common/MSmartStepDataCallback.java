package com.branoro.msmartsdk.openapi.common;

import android.os.Bundle;

/**
 * 分步骤操作（配网、升级）的回调：除结果外还通知当前步骤
 */
public interface MSmartStepDataCallback<T> extends MSmartDataCallback<T> {

    /**
     * @param stepCode    当前步骤的状态码
     * @param currentStep 当前步骤序号（升级时为进度）
     * @param extras      附加信息，"step_name" 为 {@link MSmartDeviceConfigStep} 的序号
     */
    void onStepChanged(int stepCode, int currentStep, Bundle extras);
}
