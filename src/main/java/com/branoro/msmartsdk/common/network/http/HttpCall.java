/*
 * Serves as both request handle and response. HttpDispatcher creates it, perform writes the
 * outcome through fill, and the overridden getters call execute first, so the first read runs the
 * request on the reading thread.
 */
package com.branoro.msmartsdk.common.network.http;

/**
 * 一次请求调用。首次读取结果时同步执行请求（只执行一次），之后返回同一结果。
 */
public class HttpCall<T> extends HttpResponse<T> {

    private final HttpDispatcher dispatcher;
    private final HttpRequest request;
    private final ResponseParser<T> handler;
    private final String method;
    /**
     * Volatile so that isExecuted sees the flag set by whichever thread ran execute.
     */
    private volatile boolean executed;

    HttpCall(HttpDispatcher dispatcher, HttpRequest request, ResponseParser<T> handler, String method) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.handler = handler;
        this.method = method;
    }

    public HttpRequest getRequest() {
        return request;
    }

    /**
     * 执行请求（已执行过则直接返回结果）。
     */
    public synchronized HttpResponse<T> execute() {
        if (!executed) {
            dispatcher.perform(this, request, handler, method);
            // Set only after perform returns, so an exception escaping perform leaves the call
            // unexecuted, and the next read runs it again.
            executed = true;
        }
        return this;
    }

    public boolean isExecuted() {
        return executed;
    }

    public HttpResponse<T> getResponse() {
        return execute();
    }

    @Override
    public HttpResponse<T> getResult() {
        return execute();
    }

    @Override
    public boolean isSuccess() {
        execute();
        return super.isSuccess();
    }

    @Override
    public boolean isSuccessful() {
        return isSuccess();
    }

    @Override
    public T getData() {
        execute();
        return super.getData();
    }

    @Override
    public int getCode() {
        execute();
        return super.getCode();
    }

    @Override
    public int getResultCode() {
        execute();
        return super.getResultCode();
    }

    @Override
    public String getMessage() {
        execute();
        return super.getMessage();
    }

    /**
     * Called by HttpDispatcher.perform. getBody, getErrorCode, getSubErrorCode, getErrorMessage
     * and toString are not overridden here, so they return these fields without triggering
     * execution.
     */
    void fill(int code, int resultCode, int subErrorCode, String message, String body, T data, boolean success) {
        this.code = code;
        this.resultCode = resultCode;
        this.subErrorCode = subErrorCode;
        this.message = message;
        this.body = body;
        this.data = data;
        this.success = success;
    }
}
