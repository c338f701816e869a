/*
 * Base ResponseCallback that sends a finished response to one of three handlers. A result code
 * other than 0 goes to failure. Data that is null, or an empty List, Map or Set, goes to empty.
 * Anything else goes to loaded, with the data cast to T. onSuccess2 passes the action id and
 * description to onError, and preProcess runs first on every path.
 */
package com.welvaza.baselib.base.mvp;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.http.ResponseCallback;

/**
 * @param <T> 结果数据类型
 */
public abstract class TypedResponseCallback<T> implements ResponseCallback {

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        preProcess(request, response);
        onError(request.getActionId(), response.getResultDesc());
    }

    /** ResponseCallback delivers the final result through onFailure; this class names it onResponse. */
    @Override
    public void onFailure(IRequest request, IResponse response) { onResponse(request, response); }

    public void onResponse(IRequest request, IResponse response) {
        preProcess(request, response);
        // Example: code 0 with an empty ArrayList calls onEmpty with the description. Code 0 with
        // a one-item list calls onDataLoaded. Code 500 calls onFailure(500, desc) without looking
        // at the data.
        if (response.getResultCode() == 0) {
            Object resultData = response.getResultData();
            if (resultData != null) {
                if (resultData instanceof List) {
                    if (((List) resultData).size() > 0) {
                        onDataLoaded((T) response.getResultData());
                    } else {
                        onEmpty(response.getResultDesc());
                    }
                } else if (resultData instanceof Map) {
                    if (((Map) resultData).size() > 0) {
                        onDataLoaded((T) response.getResultData());
                    } else {
                        onEmpty(response.getResultDesc());
                    }
                } else if (resultData instanceof Set) {
                    if (((Set) resultData).size() > 0) {
                        onDataLoaded((T) response.getResultData());
                    } else {
                        onEmpty(response.getResultDesc());
                    }
                } else {
                    onDataLoaded((T) response.getResultData());
                }
            } else {
                onEmpty(response.getResultDesc());
            }
        } else {
            onFailure(response.getResultCode(), response.getResultDesc());
        }
    }

    /**
     * 前置处理
     */
    public void preProcess(IRequest request, IResponse response) {

    }

    // 业务失败
    public abstract void onFailure(int resultCode, String resultDesc);

    // 成功
    public abstract void onDataLoaded(T result);

    // 数据为空
    public abstract void onEmpty(String resultDesc);

    public abstract void onError(int actionId, String resultDesc);
}
