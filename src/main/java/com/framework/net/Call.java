/*
 * Wraps an OkHttp call so callers see this package's Request and Response types. Each method
 * forwards to the same underlying call, so cancel and the state checks reflect that call directly.
 */
package com.framework.net;

import java.io.IOException;

/**
 * 一次请求调用，基于 OkHttp 的 Call
 */
public final class Call implements e {
    final okhttp3.Call delegate;

    Call(okhttp3.Call delegate) {
        this.delegate = delegate;
    }

    @Override
    public Request request() {
        // The wrapped request carries zero timeouts, so per-request timeouts set on the original
        // Request are not visible here.
        return Request.wrap(delegate.request());
    }

    /**
     * 同步执行
     */
    public Response execute() throws IOException {
        // Blocks until the response arrives. OkHttp lets a call execute only once, and isExecuted
        // reports whether it has.
        return Response.wrap(delegate.execute());
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    public boolean isExecuted() {
        return delegate.isExecuted();
    }
}
