/*
 * Success arrives as onComplete() and failure as onError with an MSmartErrorMessage.
 */
package com.branoro.msmartsdk.openapi.common;

/**
 * 无返回数据的操作回调
 */
public interface MSmartCallback {

    void onComplete();

    void onError(MSmartErrorMessage errorMessage);
}
