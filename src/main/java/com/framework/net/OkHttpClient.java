/*
 * Wraps an OkHttp client behind this package's types. Builder collects settings on an OkHttp
 * builder, adapts interceptors and cookie jars from this package's interfaces, and on build puts
 * the server rewrite from HttpClientConfig in front. newCall turns a Request into a Call and
 * derives a one-off client when the request carries its own timeouts. That client comes from
 * newBuilder, so it shares this client's connection pool and dispatcher, which dispatcher()
 * exposes for cancelling or listing calls.
 */
package com.framework.net;

import java.io.IOException;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTP 客户端，基于 OkHttp 3 的 OkHttpClient。请求带有自己的超时时，用共享连接池与调度器的派生客户端执行。
 */
public class OkHttpClient implements e.Factory {
    final okhttp3.OkHttpClient delegate;

    OkHttpClient(okhttp3.OkHttpClient delegate) {
        this.delegate = delegate;
    }

    /**
     * 为请求创建调用
     */
    @Override
    public Call newCall(Request request) {
        okhttp3.OkHttpClient client = delegate;
        // Only positive timeouts override, and fields left at zero keep the client's value.
        // Example: readTimeout 5000 with the rest at 0 builds a client with a 5 second read
        // timeout and every other setting inherited.
        if (request.hasTimeouts()) {
            okhttp3.OkHttpClient.Builder builder = delegate.newBuilder();
            if (request.connectTimeout > 0) {
                builder.connectTimeout(request.connectTimeout, TimeUnit.MILLISECONDS);
            }
            if (request.readTimeout > 0) {
                builder.readTimeout(request.readTimeout, TimeUnit.MILLISECONDS);
            }
            if (request.writeTimeout > 0) {
                builder.writeTimeout(request.writeTimeout, TimeUnit.MILLISECONDS);
            }
            if (request.callTimeout > 0) {
                builder.callTimeout(request.callTimeout, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        // The OkHttp request goes to the chosen client; the Request's timeout fields have already
        // been applied and go no further.
        return new Call(client.newCall(request.delegate));
    }

    /**
     * 调度器
     */
    public Dispatcher dispatcher() {
        // Makes a new wrapper each time, over the same shared OkHttp dispatcher.
        return new Dispatcher(delegate.dispatcher());
    }

    public static class Builder {
        final okhttp3.OkHttpClient.Builder delegate = new okhttp3.OkHttpClient.Builder();

        /**
         * 连接失败时是否重试
         */
        public Builder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            delegate.retryOnConnectionFailure(retryOnConnectionFailure);
            return this;
        }

        /**
         * 是否跟随重定向
         */
        public Builder followRedirects(boolean followRedirects) {
            delegate.followRedirects(followRedirects);
            return this;
        }

        /**
         * 添加拦截器
         */
        public Builder addInterceptor(final Interceptor interceptor) {
            // Each interception wraps the OkHttp chain: request() reads the current request and
            // proceed forwards to the next interceptor.
            delegate.addInterceptor(new okhttp3.Interceptor() {
                @Override
                public okhttp3.Response intercept(final Chain chain) throws IOException {
                    Response response = interceptor.intercept(new Interceptor.Chain() {
                        @Override
                        public Request request() {
                            return Request.wrap(chain.request());
                        }

                        @Override
                        public Response proceed(Request request) throws IOException {
                            // Only request.delegate is passed on, so timeouts set on a Request
                            // built inside an interceptor do not apply.
                            return Response.wrap(chain.proceed(request.delegate));
                        }
                    });
                    // The interceptor must return a non-null Response, because it is converted
                    // back with toOkHttp.
                    return response.toOkHttp();
                }
            });
            return this;
        }

        /**
         * 代理选择
         */
        public Builder proxySelector(ProxySelector proxySelector) {
            delegate.proxySelector(proxySelector);
            return this;
        }

        /**
         * Cookie 存取
         */
        public Builder cookieJar(final CookieJar cookieJar) {
            delegate.cookieJar(new okhttp3.CookieJar() {
                @Override
                public void saveFromResponse(okhttp3.HttpUrl url, List<okhttp3.Cookie> cookies) {
                    // Each cookie is wrapped, and the URL is wrapped in a new HttpUrl, before they
                    // reach the app's jar.
                    List<Cookie> list = new ArrayList<>(cookies.size());
                    for (okhttp3.Cookie cookie : cookies) {
                        list.add(new Cookie(cookie));
                    }
                    cookieJar.saveFromResponse(new HttpUrl(url), list);
                }

                @Override
                public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url) {
                    List<Cookie> cookies = cookieJar.loadForRequest(new HttpUrl(url));
                    List<okhttp3.Cookie> list = new ArrayList<>();
                    // A null list from the jar becomes an empty list.
                    if (cookies != null) {
                        for (Cookie cookie : cookies) {
                            list.add(cookie.delegate);
                        }
                    }
                    return list;
                }
            });
            return this;
        }

        /**
         * TLS 证书
         */
        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            delegate.sslSocketFactory(sslSocketFactory, trustManager);
            return this;
        }

        /**
         * 主机名校验
         */
        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            delegate.hostnameVerifier(hostnameVerifier);
            return this;
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            delegate.connectTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            delegate.readTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            delegate.writeTimeout(timeout, unit);
            return this;
        }

        /**
         * 生成客户端
         */
        public OkHttpClient build() {
            // Building first and then taking newBuilder leaves this Builder's own interceptor list
            // untouched, so calling build twice does not add SERVER_REWRITE twice.
            okhttp3.OkHttpClient.Builder builder = delegate.build().newBuilder();
            // Index 0 puts the rewrite ahead of every added interceptor, so those interceptors
            // already see the rewritten URL.
            builder.interceptors().add(0, HttpClientConfig.SERVER_REWRITE);
            return new OkHttpClient(builder.build());
        }
    }
}
