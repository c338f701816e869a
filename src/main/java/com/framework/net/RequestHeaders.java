/*
 * Gives request setup a builder that adds nothing to Headers.Builder.
 */
package com.framework.net;

/**
 * 请求配置里使用的请求头构建器，与 Headers.Builder 相同
 */
public final class RequestHeaders {

    private RequestHeaders() {
    }

    public static class Builder extends Headers.Builder {
    }
}
