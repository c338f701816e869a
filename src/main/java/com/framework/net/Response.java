/*
 * Wraps an OkHttp response together with this package's body type. Status, message and header
 * values are read from the OkHttp response on each call, while the body can be swapped through
 * newBuilder. toOkHttp turns the result back into an OkHttp response for code that needs one.
 */
package com.framework.net;

/**
 * HTTP 响应，基于 OkHttp 的 Response
 */
public final class Response implements java.io.Closeable {
    final okhttp3.Response delegate;
    private final ResponseBody body;

    Response(okhttp3.Response delegate, ResponseBody body) {
        this.delegate = delegate;
        this.body = body;
    }

    static Response wrap(okhttp3.Response response) {
        return new Response(response, ResponseBody.wrap(response.body()));
    }

    okhttp3.Response toOkHttp() {
        // If the body is still the wrapper around the delegate's own body, the delegate is reused;
        // otherwise a copy is built with the replaced body adapted, or with no body.
        if (body instanceof ResponseBody.OkResponseBody
                && ((ResponseBody.OkResponseBody) body).delegate == delegate.body()) {
            return delegate;
        }
        return delegate.newBuilder().body(body == null ? null : body.toOkHttp()).build();
    }

    /**
     * 响应体
     */
    public ResponseBody body() {
        return body;
    }

    public int code() {
        return delegate.code();
    }

    public String message() {
        return delegate.message();
    }

    public boolean isSuccessful() {
        return delegate.isSuccessful();
    }

    public String header(String name) {
        return delegate.header(name);
    }

    public Headers headers() {
        // A new Headers wrapper is made on each call, and request() does the same.
        return new Headers(delegate.headers());
    }

    public Request request() {
        return Request.wrap(delegate.request());
    }

    /**
     * 以本响应为底的构建器
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public void close() {
        // A response without a body has nothing to close.
        if (body != null) {
            body.close();
        }
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    public static class Builder {
        /**
         * The source response stays the base, so a built response shares status, headers and
         * request with it; only the body can differ.
         */
        private final okhttp3.Response base;
        private ResponseBody body;

        Builder(Response response) {
            this.base = response.delegate;
            this.body = response.body;
        }

        /**
         * 替换响应体
         */
        public Builder body(ResponseBody body) {
            this.body = body;
            return this;
        }

        /**
         * 生成响应
         */
        public Response build() {
            return new Response(base, body);
        }
    }
}
