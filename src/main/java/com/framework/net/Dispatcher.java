/*
 * Exposes the OkHttp dispatcher behind a client: it cancels all calls and lists queued or running
 * calls as this package's Call wrappers.
 */
package com.framework.net;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求调度器，基于 OkHttp 的 Dispatcher
 */
public final class Dispatcher {
    final okhttp3.Dispatcher delegate;

    Dispatcher(okhttp3.Dispatcher delegate) {
        this.delegate = delegate;
    }

    /**
     * 取消全部请求
     */
    public void cancelAll() {
        delegate.cancelAll();
    }

    /**
     * 排队中的请求
     */
    public List<Call> queuedCalls() {
        return wrap(delegate.queuedCalls());
    }

    /**
     * 执行中的请求
     */
    public List<Call> runningCalls() {
        return wrap(delegate.runningCalls());
    }

    /**
     * Builds fresh wrappers on every listing. Call does not override equals, so wrappers from two
     * listings are different objects even for the same underlying call. Cancelling any of them
     * still acts on the shared OkHttp call.
     */
    private static List<Call> wrap(List<okhttp3.Call> calls) {
        List<Call> result = new ArrayList<>(calls.size());
        for (okhttp3.Call call : calls) {
            result.add(new Call(call));
        }
        return result;
    }
}
