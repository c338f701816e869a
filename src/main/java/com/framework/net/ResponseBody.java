/*
 * Reads a response body whatever its source, with OkHttp bodies wrapped by OkResponseBody. bytes
 * and string each read the whole source and then close the body, so a body can be read that way
 * once. toOkHttp hands the body back to OkHttp, reusing the original OkHttp body when there is
 * one.
 */
package com.framework.net;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;

/**
 * 响应体。子类提供 contentType()/contentLength()/source()。
 */
public abstract class ResponseBody implements Closeable {

    public abstract MediaType contentType();

    public abstract long contentLength();

    public abstract BufferedSource source();

    public final InputStream byteStream() {
        // The stream is not closed here; whoever reads it must close the body.
        return source().inputStream();
    }

    public final byte[] bytes() throws IOException {
        BufferedSource source = source();
        try {
            // The whole source is read into memory; the finally block closes the body whether
            // reading succeeds or fails.
            return source.readByteArray();
        } finally {
            close();
        }
    }

    /**
     * 按内容类型的字符集（默认 UTF-8）读出全部文本并关闭
     */
    public final String string() throws IOException {
        BufferedSource source = source();
        try {
            MediaType type = contentType();
            // A type without a charset, or no type at all, falls back to UTF-8.
            java.nio.charset.Charset charset = type != null && type.charset() != null
                    ? type.charset() : com.framework.net.internal.Util.UTF_8;
            return source.readString(charset);
        } finally {
            close();
        }
    }

    @Override
    public void close() {
        try {
            // The IOException is dropped because close here declares no checked exception.
            source().close();
        } catch (IOException ignored) {
        }
    }

    static ResponseBody wrap(final okhttp3.ResponseBody delegate) {
        if (delegate == null) {
            // A null OkHttp body gives a null wrapper, which is why Response.body() can return
            // null.
            return null;
        }
        return new OkResponseBody(delegate);
    }

    okhttp3.ResponseBody toOkHttp() {
        final ResponseBody body = this;
        // The adapter forwards each call to this body when OkHttp asks, translating the media type
        // back.
        return new okhttp3.ResponseBody() {
            @Override
            public okhttp3.MediaType contentType() {
                MediaType type = body.contentType();
                return type == null ? null : type.delegate;
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                return body.source();
            }
        };
    }

    static final class OkResponseBody extends ResponseBody {
        final okhttp3.ResponseBody delegate;

        OkResponseBody(okhttp3.ResponseBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return MediaType.wrap(delegate.contentType());
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            return delegate.source();
        }

        @Override
        public void close() {
            // Closes the OkHttp body as a whole rather than only its source.
            delegate.close();
        }

        @Override
        okhttp3.ResponseBody toOkHttp() {
            // Returning the same object lets Response.toOkHttp see by identity that the body was
            // not replaced.
            return delegate;
        }
    }
}
