/*
 * Holds a process-wide server override and the interceptor that applies it to every client built
 * by OkHttpClient.Builder. The override comes from setServerOverride or, while that is unset, from
 * the system property, which is read again on each request. Changes therefore take effect for
 * later requests without rebuilding clients. SERVER_REWRITE replaces only the scheme, host and
 * port of each outgoing URL.
 */
package com.framework.net;

import android.text.TextUtils;

import java.io.IOException;

/**
 * 网络客户端配置：应用初始化器创建构建器并设好超时、Cookie、证书等，HttpClient 由它生成客户端。
 * <p>
 * 服务器地址设置：设了 {@link #setServerOverride(String)}（或系统属性 {@value #SERVER_PROPERTY}）时，
 * 本框架发出的每个请求都改发到该地址的协议、主机和端口，路径与参数不变。
 */
public final class HttpClientConfig {
    public static final String SERVER_PROPERTY = "framework.net.server";

    /**
     * volatile, so a value set on one thread is seen by requests running on dispatcher threads.
     */
    private static volatile okhttp3.HttpUrl serverOverride;

    static final okhttp3.Interceptor SERVER_REWRITE = chain -> {
        okhttp3.Request request = chain.request();
        okhttp3.HttpUrl target = getServer();
        okhttp3.HttpUrl url = request.url();
        // The URL is left untouched when scheme, host and port already match, so only requests
        // aimed elsewhere are rebuilt. Example: an https request on port 443 for /a?b=1, with an
        // override of http on port 8080, goes out as http on port 8080 and keeps /a?b=1.
        if (target != null && !(url.scheme().equals(target.scheme()) && url.host().equals(target.host())
                && url.port() == target.port())) {
            okhttp3.HttpUrl rewritten = url.newBuilder().scheme(target.scheme()).host(target.host())
                    .port(target.port()).build();
            request = request.newBuilder().url(rewritten).build();
        }
        return chain.proceed(request);
    };

    private HttpClientConfig() {
    }

    /**
     * 设置所有请求改发到的服务器地址（如 http://127.0.0.1:8080/），null 为不改
     */
    public static void setServerOverride(String baseUrl) {
        // Null or empty clears the override. A malformed URL makes HttpUrl.get throw
        // IllegalArgumentException, and the old value is kept.
        serverOverride = TextUtils.isEmpty(baseUrl) ? null : okhttp3.HttpUrl.get(baseUrl);
    }

    /**
     * 当前的服务器地址设置，没有时为 null
     */
    public static String getServerOverride() {
        okhttp3.HttpUrl server = getServer();
        return server == null ? null : server.toString();
    }

    private static okhttp3.HttpUrl getServer() {
        okhttp3.HttpUrl server = serverOverride;
        if (server == null) {
            String property = System.getProperty(SERVER_PROPERTY);
            if (property != null && !property.isEmpty()) {
                // The property is parsed with parse, which returns null for a malformed value, so
                // such a value counts as no override instead of throwing.
                server = okhttp3.HttpUrl.parse(property);
            }
        }
        return server;
    }

    /**
     * Adds nothing to OkHttpClient.Builder, so its build also installs SERVER_REWRITE.
     */
    public static class HttpClientConfigBuilder extends OkHttpClient.Builder {
    }
}
