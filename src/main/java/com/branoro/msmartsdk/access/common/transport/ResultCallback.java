package com.branoro.msmartsdk.access.common.transport;

import android.os.Bundle;

/**
 * 请求回调
 */
public abstract class ResultCallback<T> {
    /**
     * 请求成功
     *
     * @param result 传输结果
     */
    protected abstract void onSuccess(TransportResult<T> result);

    /**
     * 请求失败
     *
     * @param code        错误码
     * @param description 错误描述
     * @param detail      错误详情
     */
    protected abstract void onFailure(int code, String description, Bundle detail);

    /**
     * 请求进度
     *
     * @param info 进度参数
     */
    protected void onProgress(Bundle info) {
        //ignore
    }
}
