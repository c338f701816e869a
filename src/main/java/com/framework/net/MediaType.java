/*
 * Wraps OkHttp's MediaType for parsing and reading content types such as text/plain;
 * charset=utf-8. Equality and hash code follow the wrapped value.
 */
package com.framework.net;

import java.nio.charset.Charset;

/**
 * 请求/响应内容类型，基于 OkHttp 的 MediaType
 */
public final class MediaType {
    final okhttp3.MediaType delegate;

    private MediaType(okhttp3.MediaType delegate) {
        this.delegate = delegate;
    }

    static MediaType wrap(okhttp3.MediaType mediaType) {
        // Null stays null, so parse returns null for malformed input instead of throwing.
        return mediaType == null ? null : new MediaType(mediaType);
    }

    /**
     * 解析内容类型字符串，格式不对时返回 null
     */
    public static MediaType parse(String string) {
        return wrap(okhttp3.MediaType.parse(string));
    }

    public String type() {
        return delegate.type();
    }

    public String subtype() {
        return delegate.subtype();
    }

    public Charset charset() {
        // Null when the type string has no charset parameter.
        return delegate.charset();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaType && ((MediaType) other).delegate.equals(delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
}
