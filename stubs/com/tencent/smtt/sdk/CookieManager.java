// Stand-in for the Tencent X5 web view SDK's CookieManager (com.tencent.smtt.sdk): over the system CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {

    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    private android.webkit.CookieManager cookies() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        cookies().setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        cookies().setCookie(url, value);
    }

    public String getCookie(String url) {
        return cookies().getCookie(url);
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        cookies().removeAllCookies(callback);
    }

    public void removeAllCookie() {
        cookies().removeAllCookies(null);
    }

    public void removeSessionCookie() {
        cookies().removeSessionCookies(null);
    }

    public void flush() {
        cookies().flush();
    }
}
