/*
 * Base ResponseCallback that splits a finished response by result code. Code 0 goes to
 * onDataLoaded, with the result data cast to T; any other code goes to onFailure(int, String).
 * onSuccess2 instead passes the action id and description to onError. preProcess runs first on
 * every path.
 */
package com.welvaza.baselib.base.mvp;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

import app.core.http.ResponseCallback;

public abstract class DataResponseCallback<T> implements ResponseCallback {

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
        if (response.getResultCode() == 0) {
            // The cast is unchecked, so data of another type surfaces as a ClassCastException
            // where the subclass uses T.
            onDataLoaded((T) response.getResultData(), response.getResultDesc());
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
    public abstract void onDataLoaded(T result, String resultDesc);

    public abstract void onError(int actionId, String resultDesc);
}
