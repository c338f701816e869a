package com.welvaza.baselib.base.mvp;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

import app.core.http.ResponseCallback;

/**
 * Ignores both results; use it when a request's outcome is not needed.
 */
public class EmptyResponseCallback implements ResponseCallback {

    @Override
    public void onSuccess2(IRequest request, IResponse response) {

    }

    /** ResponseCallback delivers the final result through onFailure; this class names it onResponse. */
    @Override
    public void onFailure(IRequest request, IResponse response) { onResponse(request, response); }

    public void onResponse(IRequest request, IResponse response) {

    }
}
