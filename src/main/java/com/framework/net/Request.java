/*
 * Pairs an OkHttp request with four optional per-call timeouts in milliseconds, which
 * OkHttpClient.newCall reads to decide whether to derive a client. Builder forwards URL, headers,
 * tag and method to an OkHttp builder and keeps the timeouts itself, and build combines both.
 * Requests from wrap, as returned by Call.request or an interceptor chain, have all four timeouts
 * at 0.
 */
package com.framework.net;

import java.util.concurrent.TimeUnit;

/**
 * HTTP 请求，基于 OkHttp 的 Request；可带本请求自己的超时（毫秒，0 表示用客户端的设置）
 */
public final class Request {
    final okhttp3.Request delegate;
    /**
     * A value of 0 means the client's setting is used; only values above 0 count.
     */
    final int connectTimeout;
    final int readTimeout;
    final int writeTimeout;
    final int callTimeout;

    Request(okhttp3.Request delegate, int connectTimeout, int readTimeout, int writeTimeout, int callTimeout) {
        this.delegate = delegate;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.callTimeout = callTimeout;
    }

    static Request wrap(okhttp3.Request request) {
        return new Request(request, 0, 0, 0, 0);
    }

    boolean hasTimeouts() {
        // True if any one of the four is set, which is enough for newCall to build a derived
        // client.
        return connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0 || callTimeout > 0;
    }

    /**
     * 请求地址
     */
    public HttpUrl url() {
        return HttpUrl.wrap(delegate.url());
    }

    /**
     * 请求标记
     */
    public Object tag() {
        return delegate.tag();
    }

    public String method() {
        return delegate.method();
    }

    public String header(String name) {
        return delegate.header(name);
    }

    public Headers headers() {
        // A new wrapper is made on every call.
        return new Headers(delegate.headers());
    }

    public RequestBody body() {
        // Null for requests without a body, such as GET.
        return delegate.body() == null ? null : RequestBody.wrap(delegate.body());
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    public static class Builder {
        private final okhttp3.Request.Builder delegate = new okhttp3.Request.Builder();
        private int connectTimeout;
        private int readTimeout;
        private int writeTimeout;
        private int callTimeout;

        /**
         * 设置地址
         */
        public Builder url(String url) {
            // OkHttp throws IllegalArgumentException for a malformed URL.
            delegate.url(url);
            return this;
        }

        /**
         * 设置标记，用于按标记取消
         */
        public Builder tag(Object tag) {
            delegate.tag(tag);
            return this;
        }

        /**
         * 设置全部请求头
         */
        public Builder headers(Headers headers) {
            // Replaces every header set so far.
            delegate.headers(headers.delegate);
            return this;
        }

        public Builder header(String name, String value) {
            // header replaces any existing values for the name, while addHeader keeps them and
            // adds another.
            delegate.header(name, value);
            return this;
        }

        public Builder addHeader(String name, String value) {
            delegate.addHeader(name, value);
            return this;
        }

        /**
         * GET
         */
        public Builder get() {
            delegate.get();
            return this;
        }

        /**
         * HEAD
         */
        public Builder head() {
            delegate.head();
            return this;
        }

        /**
         * POST
         */
        public Builder post(RequestBody body) {
            // body must be non-null, because toOkHttp is called on it.
            delegate.post(body.toOkHttp());
            return this;
        }

        /**
         * DELETE（带请求体）
         */
        public Builder delete(RequestBody body) {
            delegate.delete(body.toOkHttp());
            return this;
        }

        /**
         * DELETE
         */
        public Builder delete() {
            delegate.delete();
            return this;
        }

        /**
         * PATCH
         */
        public Builder patch(RequestBody body) {
            delegate.patch(body.toOkHttp());
            return this;
        }

        /**
         * PUT
         */
        public Builder put(RequestBody body) {
            delegate.put(body.toOkHttp());
            return this;
        }

        public Builder connectTimeout(int timeout, TimeUnit unit) {
            // Converted to milliseconds and narrowed to int, so 3 with SECONDS stores 3000.
            // Setting 0 goes back to the client's value.
            connectTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(int timeout, TimeUnit unit) {
            readTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        public Builder writeTimeout(int timeout, TimeUnit unit) {
            writeTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        public Builder callTimeout(int timeout, TimeUnit unit) {
            callTimeout = (int) unit.toMillis(timeout);
            return this;
        }

        /**
         * 生成请求
         */
        public Request build() {
            // OkHttp throws IllegalStateException when no URL was set.
            return new Request(delegate.build(), connectTimeout, readTimeout, writeTimeout, callTimeout);
        }
    }
}
