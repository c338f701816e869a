/*
 * Accumulates header pairs in an insertion-ordered Builder and freezes a copy of them as an
 * unmodifiable map for the request.
 */
package com.framework.imgloader.load.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片请求附带的请求头
 */
public final class LazyHeaders {
    private final Map<String, String> headers;

    private LazyHeaders(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class Builder {
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder addHeader(String key, String value) {
            // A repeated key replaces the earlier value but keeps the key's first position.
            headers.put(key, value);
            return this;
        }

        public LazyHeaders build() {
            // Copying lets the Builder keep changing without affecting headers already built.
            return new LazyHeaders(new LinkedHashMap<>(headers));
        }
    }
}
