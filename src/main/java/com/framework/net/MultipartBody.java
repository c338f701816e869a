package com.framework.net;

import java.io.IOException;

import okio.BufferedSink;

/**
 * 分段请求体（multipart），用于文件上传
 */
public final class MultipartBody extends RequestBody {
    private final okhttp3.MultipartBody delegate;

    private MultipartBody(okhttp3.MultipartBody delegate) {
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
        return delegate;
    }

    public int size() {
        return delegate.size();
    }

    public static final class Builder {
        private final okhttp3.MultipartBody.Builder delegate = new okhttp3.MultipartBody.Builder();

        /**
         * 设置分段类型（如 multipart/form-data）
         */
        public Builder a(MediaType type) {
            delegate.setType(type.delegate);
            return this;
        }

        /**
         * 添加一个文本字段
         */
        public Builder a(String name, String value) {
            delegate.addFormDataPart(name, value);
            return this;
        }

        /**
         * 添加一个文件字段
         */
        public Builder a(String name, String filename, RequestBody body) {
            delegate.addFormDataPart(name, filename, body.toOkHttp());
            return this;
        }

        /**
         * 生成请求体
         */
        public MultipartBody a() {
            return new MultipartBody(delegate.build());
        }
    }
}
