/*
 * Read-only view of an OkHttp cookie, plus a builder that makes new ones. Every accessor forwards
 * to the wrapped cookie, and name/getName and value/getValue return the same values. Equality and
 * hash code come from the wrapped cookie, so wrappers of equal cookies compare equal and work
 * together in sets and maps.
 */
package com.framework.net;

/**
 * HTTP Cookie，基于 OkHttp 的 Cookie
 */
public final class Cookie {
    final okhttp3.Cookie delegate;

    Cookie(okhttp3.Cookie delegate) {
        this.delegate = delegate;
    }

    public String name() {
        return delegate.name();
    }

    public String getName() {
        return delegate.name();
    }

    public String value() {
        return delegate.value();
    }

    public String getValue() {
        return delegate.value();
    }

    public long expiresAt() {
        // Expiry is in milliseconds since the epoch, as OkHttp stores it.
        return delegate.expiresAt();
    }

    public String domain() {
        return delegate.domain();
    }

    public String path() {
        return delegate.path();
    }

    public boolean secure() {
        return delegate.secure();
    }

    public boolean httpOnly() {
        return delegate.httpOnly();
    }

    public boolean hostOnly() {
        return delegate.hostOnly();
    }

    public boolean persistent() {
        return delegate.persistent();
    }

    /**
     * 域名、路径和 https 是否与地址相符
     */
    public boolean matches(HttpUrl url) {
        // url must be non-null, because its delegate is read directly.
        return delegate.matches(url.delegate);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Cookie && ((Cookie) other).delegate.equals(delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    public static final class Builder {
        /**
         * Each setter changes this single OkHttp builder, so a Builder reused after build() keeps
         * its earlier values.
         */
        private final okhttp3.Cookie.Builder delegate = new okhttp3.Cookie.Builder();

        public Builder name(String name) {
            delegate.name(name);
            return this;
        }

        public Builder value(String value) {
            delegate.value(value);
            return this;
        }

        public Builder expiresAt(long expiresAt) {
            delegate.expiresAt(expiresAt);
            return this;
        }

        public Builder domain(String domain) {
            delegate.domain(domain);
            return this;
        }

        public Builder hostOnlyDomain(String domain) {
            // Unlike domain, this makes the cookie match only this exact host and not its
            // subdomains.
            delegate.hostOnlyDomain(domain);
            return this;
        }

        public Builder path(String path) {
            delegate.path(path);
            return this;
        }

        public Builder secure() {
            delegate.secure();
            return this;
        }

        public Builder httpOnly() {
            delegate.httpOnly();
            return this;
        }

        public Cookie build() {
            // OkHttp's build throws when name, value or domain was never set.
            return new Cookie(delegate.build());
        }
    }
}
