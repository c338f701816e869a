/*
 * Builds a url-encoded form body through OkHttp's FormBody.Builder and hands the result to
 * RequestBody.Wrapped, so it can go anywhere a RequestBody is accepted.
 */
package com.framework.net;

/**
 * 表单请求体（application/x-www-form-urlencoded）
 */
public final class FormBody extends RequestBody.Wrapped {

    private FormBody(okhttp3.FormBody delegate) {
        super(delegate);
    }

    public static final class Builder {
        private final okhttp3.FormBody.Builder delegate = new okhttp3.FormBody.Builder();

        /**
         * 添加一个字段
         */
        public Builder add(String name, String value) {
            // Fields keep the order in which they are added, and adding the same name twice sends
            // both fields.
            delegate.add(name, value);
            return this;
        }

        /**
         * 生成请求体
         */
        public FormBody build() {
            return new FormBody(delegate.build());
        }
    }
}
