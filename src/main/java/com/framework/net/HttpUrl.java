/*
 * Thin wrapper over OkHttp's HttpUrl that exposes read-only parts of an address. wrap and parse
 * turn a null OkHttp URL into null instead of into a wrapper.
 */
package com.framework.net;

/**
 * 请求地址，基于 OkHttp 的 HttpUrl
 */
public final class HttpUrl {
    final okhttp3.HttpUrl delegate;

    HttpUrl(okhttp3.HttpUrl delegate) {
        this.delegate = delegate;
    }

    static HttpUrl wrap(okhttp3.HttpUrl url) {
        return url == null ? null : new HttpUrl(url);
    }

    /**
     * 解析地址，格式不对时返回 null
     */
    public static HttpUrl parse(String url) {
        return wrap(okhttp3.HttpUrl.parse(url));
    }

    public String scheme() {
        return delegate.scheme();
    }

    public String host() {
        return delegate.host();
    }

    public int port() {
        // For URLs without an explicit port, OkHttp reports the scheme's default: 80 for http and
        // 443 for https.
        return delegate.port();
    }

    public String encodedPath() {
        return delegate.encodedPath();
    }

    public boolean isHttps() {
        return delegate.isHttps();
    }

    public String queryParameter(String name) {
        // Returns the first decoded value for the name, or null when the name is absent.
        return delegate.queryParameter(name);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    public boolean equals(Object other) {
        // Two wrappers are equal when their OkHttp URLs are equal, and hashCode follows the same
        // delegate.
        return other instanceof HttpUrl && ((HttpUrl) other).delegate.equals(delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
}
