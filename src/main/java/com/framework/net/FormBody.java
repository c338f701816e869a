package com.framework.net;

import java.io.IOException;

import okio.BufferedSink;

/**
 * 表单请求体（application/x-www-form-urlencoded）
 */
public final class FormBody extends RequestBody {
    private final okhttp3.FormBody delegate;

    private FormBody(okhttp3.FormBody delegate) {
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
    public void writeTo(BufferedSink sink) throws IOException {
        delegate.writeTo(sink);
    }

    @Override
    okhttp3.RequestBody toOkHttp() {
        return delegate;
    }

    public int size() {
        return delegate.size();
    }

    public static final class Builder {
        private final okhttp3.FormBody.Builder delegate = new okhttp3.FormBody.Builder();

        /**
         * 添加一个字段
         */
        public Builder a(String name, String value) {
            delegate.add(name, value);
            return this;
        }

        public Builder add(String name, String value) {
            return a(name, value);
        }

        /**
         * 生成请求体
         */
        public FormBody a() {
            return new FormBody(delegate.build());
        }

        public FormBody build() {
            return a();
        }
    }
}
