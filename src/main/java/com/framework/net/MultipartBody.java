/*
 * Builds a multipart body, typically for uploads, by collecting text and file parts in an OkHttp
 * MultipartBody.Builder. The built body is wrapped as a RequestBody.
 */
package com.framework.net;

/**
 * 分段请求体（multipart），用于文件上传
 */
public final class MultipartBody extends RequestBody.Wrapped {

    private MultipartBody(okhttp3.MultipartBody delegate) {
        super(delegate);
    }

    public static final class Builder {
        private final okhttp3.MultipartBody.Builder delegate = new okhttp3.MultipartBody.Builder();

        /**
         * 设置分段类型（如 multipart/form-data）
         */
        public Builder setType(MediaType type) {
            // type must be non-null, because its delegate is read directly; a MediaType.parse
            // result that came back null fails here.
            delegate.setType(type.delegate);
            return this;
        }

        /**
         * 添加一个文本字段
         */
        public Builder addFormDataPart(String name, String value) {
            delegate.addFormDataPart(name, value);
            return this;
        }

        /**
         * 添加一个文件字段
         */
        public Builder addFormDataPart(String name, String filename, RequestBody body) {
            // The part's body is converted with toOkHttp, and parts are sent in the order they are
            // added.
            delegate.addFormDataPart(name, filename, body.toOkHttp());
            return this;
        }

        /**
         * 生成请求体
         */
        public MultipartBody build() {
            // OkHttp's build throws when no part was added.
            return new MultipartBody(delegate.build());
        }
    }
}
