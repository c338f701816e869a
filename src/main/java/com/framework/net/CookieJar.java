/*
 * Storage contract that OkHttpClient.Builder.cookieJar adapts to OkHttp; a null from
 * loadForRequest is treated as no cookies.
 */
package com.framework.net;

import java.util.List;

/**
 * 保存响应中的 Cookie，并为请求取出相符的 Cookie
 */
public interface CookieJar {

    void saveFromResponse(HttpUrl url, List<Cookie> cookies);

    List<Cookie> loadForRequest(HttpUrl url);
}
