/*
 * Like MSmartCallback, except that onComplete carries a result typed as T.
 */
package com.branoro.msmartsdk.openapi.common;

/**
 * 带返回数据的操作回调
 */
public interface MSmartDataCallback<T> {

    void onComplete(T data);

    void onError(MSmartErrorMessage errorMessage);
}
