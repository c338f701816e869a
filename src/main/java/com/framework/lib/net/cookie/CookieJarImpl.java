/*
 * Connects the HTTP client's cookie callbacks to the shared persistent cookie store. Responses
 * hand their cookies to it, and each request reads back only the stored cookies that are unexpired
 * and match the request URL.
 */
package com.framework.lib.net.cookie;

import com.framework.net.Cookie;
import com.framework.net.CookieJar;
import com.framework.net.HttpUrl;

import java.util.ArrayList;
import java.util.List;

public class CookieJarImpl implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        PersistentCookieStore.getInstance().saveCookies(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        // The clock is read once, so every cookie in this pass is tested against the same instant.
        // A cookie whose expiresAt equals now counts as expired.
        long now = System.currentTimeMillis();
        for (Cookie cookie : PersistentCookieStore.getInstance().getCookies()) {
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
