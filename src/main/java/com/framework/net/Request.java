package com.framework.net;

import java.util.concurrent.TimeUnit;

/**
 * HTTP 请求，基于 OkHttp 的 Request；可带本请求自己的超时（毫秒，0 表示用客户端的设置）
 */
public final class Request {
    final okhttp3.Request delegate;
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
        return connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0 || callTimeout > 0;
    }

    /**
     * 请求地址
     */
    public HttpUrl k() {
        return HttpUrl.wrap(delegate.url());
    }

    public HttpUrl url() {
        return k();
    }

    /**
     * 请求标记
     */
    public Object j() {
        return delegate.tag();
    }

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
        return new Headers(delegate.headers());
    }

    public RequestBody body() {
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
        public Builder b(String url) {
            delegate.url(url);
            return this;
        }

        public Builder url(String url) {
            return b(url);
        }

        /**
         * 设置标记，用于按标记取消
         */
        public Builder a(Object tag) {
            delegate.tag(tag);
            return this;
        }

        /**
         * 设置全部请求头
         */
        public Builder a(Headers headers) {
            delegate.headers(headers.delegate);
            return this;
        }

        public Builder header(String name, String value) {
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
        public Builder c() {
            delegate.get();
            return this;
        }

        /**
         * HEAD
         */
        public Builder d() {
            delegate.head();
            return this;
        }

        /**
         * POST
         */
        public Builder c(RequestBody body) {
            delegate.post(body.toOkHttp());
            return this;
        }

        /**
         * DELETE（带请求体）
         */
        public Builder a(RequestBody body) {
            delegate.delete(body.toOkHttp());
            return this;
        }

        /**
         * DELETE
         */
        public Builder b() {
            delegate.delete();
            return this;
        }

        /**
         * PATCH
         */
        public Builder b(RequestBody body) {
            delegate.patch(body.toOkHttp());
            return this;
        }

        /**
         * PUT
         */
        public Builder d(RequestBody body) {
            delegate.put(body.toOkHttp());
            return this;
        }

        public Builder connectTimeout(int timeout, TimeUnit unit) {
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
        public Request a() {
            return new Request(delegate.build(), connectTimeout, readTimeout, writeTimeout, callTimeout);
        }

        public Request build() {
            return a();
        }
    }
}
