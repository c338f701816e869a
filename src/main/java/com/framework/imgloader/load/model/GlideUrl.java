/*
 * Network image address plus optional headers, used as a model key: equals and hashCode cover both
 * the url and the headers.
 */
package com.framework.imgloader.load.model;

import java.util.Collections;
import java.util.Map;

/**
 * 网络图片地址（可带请求头）
 */
public class GlideUrl {
    private final String url;
    private final LazyHeaders headers;

    public GlideUrl(String url) {
        this(url, null);
    }

    public GlideUrl(String url, LazyHeaders headers) {
        this.url = url;
        // May be null; getHeaders then returns an empty map.
        this.headers = headers;
    }

    public String toStringUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers == null ? Collections.<String, String>emptyMap() : headers.getHeaders();
    }

    @Override
    public String toString() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        // url is dereferenced here and in hashCode, so a GlideUrl used in equality or hashing
        // needs a non-null url.
        return o instanceof GlideUrl && url.equals(((GlideUrl) o).url)
                && getHeaders().equals(((GlideUrl) o).getHeaders());
    }

    @Override
    public int hashCode() {
        // Agrees with equals: an equal url and equal headers give equal hashes.
        return url.hashCode() * 31 + getHeaders().hashCode();
    }
}
