// Stand-in for the Youzan shop SDK's YouzanBrowser (com.youzan.androidsdkx5): the shop page, over the X5 web view stand-in. The shop's
// log-in request comes from the page's script, which does not run here, so the log-in subscribers are only kept.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.h;
import com.youzan.androidsdk.j.a_2;
import com.youzan.androidsdk.j.c_2;
import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {

    private final List<c_2> readyEvents = new ArrayList<>();
    private final List<a_2> loginEvents = new ArrayList<>();
    private WebViewClient client;

    public YouzanBrowser(Context context) {
        super(context);
        super.setWebViewClient(new ShopClient());
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setWebViewClient(new ShopClient());
    }

    public void subscribe(c_2 event) {
        readyEvents.add(event);
    }

    public void subscribe(a_2 event) {
        loginEvents.add(event);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    /** Puts the shop login cookie of the token on the page's cookies. */
    public void sync(h token) {
        if (token != null && getUrl() != null && !token.cookieKey.isEmpty()) {
            CookieManager.getInstance().setCookie(getUrl(), token.cookieKey + "=" + token.cookieValue);
            CookieManager.getInstance().flush();
        }
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public boolean pageGoBack() {
        if (!canGoBack()) {
            return false;
        }
        goBack();
        return true;
    }

    /** Passes page events on to the app's client, and tells the ready subscribers when a page is done. */
    private class ShopClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client != null && client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (client != null) {
                client.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (client != null) {
                client.onPageFinished(view, url);
            }
            for (c_2 event : new ArrayList<>(readyEvents)) {
                event.a(getContext());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (client != null) {
                client.onReceivedError(view, errorCode, description, failingUrl);
            }
        }
    }
}
