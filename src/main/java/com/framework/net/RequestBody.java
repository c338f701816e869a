/*
 * Adapts request bodies between this package and OkHttp in both directions. A subclass supplies
 * type and content through either name of each method pair, and toOkHttp gives OkHttp an adapter
 * that calls back into the subclass when the request is written. Bodies from the create factories
 * instead wrap a ready OkHttp body, and toOkHttp returns that body unchanged.
 */
package com.framework.net;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;

/**
 * 请求体。子类覆盖 contentType()/writeTo() 或其短名 b()/a(BufferedSink) 之一即可。
 */
public abstract class RequestBody {

    /**
     * 内容类型
     */
    public MediaType contentType() {
        // contentType and b each call the other, so a subclass must override at least one of them
        // or the calls never end.
        return b();
    }

    /**
     * 内容类型（同 contentType）
     */
    public MediaType b() {
        return contentType();
    }

    /**
     * 内容长度，未知时为 -1
     */
    public long contentLength() throws IOException {
        // A result of -1 leaves the length unknown to OkHttp.
        return -1;
    }

    /**
     * 写出内容
     */
    public void writeTo(BufferedSink sink) throws IOException {
        // writeTo and a forward to each other in the same way, so a subclass must override one of
        // them.
        a(sink);
    }

    /**
     * 写出内容（同 writeTo）
     */
    public void a(BufferedSink sink) throws IOException {
        writeTo(sink);
    }

    /**
     * 转为 OkHttp 的请求体
     */
    okhttp3.RequestBody toOkHttp() {
        // The adapter copies nothing: it asks this body for type, length and content on each call,
        // so it sees the body as it is when OkHttp writes it.
        final RequestBody body = this;
        return new okhttp3.RequestBody() {
            @Override
            public okhttp3.MediaType contentType() {
                MediaType type = body.contentType();
                // A null type stays null; otherwise the OkHttp media type held inside the wrapper
                // is passed on.
                return type == null ? null : type.delegate;
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink);
            }
        };
    }

    static RequestBody wrap(okhttp3.RequestBody delegate) {
        return new Wrapped(delegate);
    }

    /**
     * OkHttp 请求体的包装（表单、分段请求体也由此包装）
     */
    static class Wrapped extends RequestBody {
        /**
         * The OkHttp body does the real work; this class only translates the media type on the way
         * out.
         */
        private final okhttp3.RequestBody delegate;

        Wrapped(okhttp3.RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return MediaType.wrap(delegate.contentType());
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            delegate.writeTo(sink);
        }

        @Override
        okhttp3.RequestBody toOkHttp() {
            // The delegate is returned as is, so an OkHttp body never ends up inside a second
            // adapter when it goes back to OkHttp.
            return delegate;
        }
    }

    /**
     * 文本内容的请求体
     */
    public static RequestBody create(MediaType contentType, String content) {
        // A null media type is passed to OkHttp as null rather than being looked up; the same
        // holds for the file and byte overloads.
        return wrap(okhttp3.RequestBody.create(contentType == null ? null : contentType.delegate, content));
    }

    /**
     * 文件内容的请求体
     */
    public static RequestBody create(MediaType contentType, File file) {
        return wrap(okhttp3.RequestBody.create(contentType == null ? null : contentType.delegate, file));
    }

    /**
     * 字节内容的请求体
     */
    public static RequestBody create(MediaType contentType, byte[] content) {
        return wrap(okhttp3.RequestBody.create(contentType == null ? null : contentType.delegate, content));
    }
}
