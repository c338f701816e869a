/*
 * Wraps OkHttp's immutable Headers with lookups by name and by index. Its builder's add, set and
 * removeAll edit an OkHttp Headers.Builder until build wraps the result.
 */
package com.framework.net;

/**
 * 请求头集合，基于 OkHttp 的 Headers
 */
public class Headers {
    final okhttp3.Headers delegate;

    Headers(okhttp3.Headers delegate) {
        this.delegate = delegate;
    }

    /**
     * 头的个数
     */
    public int size() {
        return delegate.size();
    }

    /**
     * Name matching ignores case, and the result is null when no header has that name.
     */
    public String get(String name) {
        return delegate.get(name);
    }

    /**
     * Indexes run from 0 to size() - 1, and name(i) and value(i) refer to the same header.
     */
    public String name(int index) {
        return delegate.name(index);
    }

    public String value(int index) {
        return delegate.value(index);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    public static class Builder {
        final okhttp3.Headers.Builder delegate = new okhttp3.Headers.Builder();

        public Builder add(String name, String value) {
            // add keeps earlier values for the same name, while set replaces all of them with one
            // value.
            delegate.add(name, value);
            return this;
        }

        public Builder set(String name, String value) {
            delegate.set(name, value);
            return this;
        }

        public Builder removeAll(String name) {
            delegate.removeAll(name);
            return this;
        }

        public String get(String name) {
            return delegate.get(name);
        }

        public Headers build() {
            return new Headers(delegate.build());
        }
    }
}
