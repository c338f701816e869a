/*
 * Wraps a WebView for card pages. Each constructor installs the view's own chrome and page
 * clients, then applies fixed settings. The overridden client setters reject any other client
 * type, so the load timing, link routing and image unblocking below stay in place. The page client
 * times each load, re-enables network images when a page finishes and tells the registered
 * listener only when progress is 100. Phone links and one other scheme are opened in external
 * apps; other links are reported to the listener. A JavaScript-facing helper, built during
 * settings setup, reads and writes string pairs in a private preferences file.
 */
package com.branoro.msmartsdk.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branoro.msmartsdk.b2blibs.common.B2bLogger;
import com.branoro.msmartsdk.common.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CardWebView extends WebView {
    /**
     * Optional listener. While it is null, finished pages are not reported, and
     * shouldOverrideUrlLoading returns false for every URL without routing external links.
     */
    private CallBackListener callBackInterface;
    private JsCallInterface jsCallInterface = null;
    private Context context;
    /**
     * Wall-clock millis of the latest onPageStarted. The value 0 means no start has been seen yet,
     * and it suppresses the load-time log.
     */
    private long pageStartTime = 0;

    public CardWebView(Context context) {
        super(context);
        this.context = context;
        setupClients();
    }

    public interface CallBackListener {
        void onPageLoaded();

        void onUrlIntercepted(String url);
    }

    /**
     * Returns the helper created in configureSettings. Each constructor runs setupClients, so the
     * helper exists once construction ends.
     */
    public JsCallInterface getJsCallInterface() {
        return jsCallInterface;
    }

    public void setCallBackInterface(CallBackListener callBackInterface) {
        this.callBackInterface = callBackInterface;
    }

    /**
     * Typed overload that accepts only the nested chrome client at compile time. The
     * WebChromeClient override further down does the same check at run time.
     */
    public void setWebChromeClient(MideaWebChromeClient client) {
        super.setWebChromeClient(client);
    }

    public void setWebViewClient(MideaWebViewClient client) {
        super.setWebViewClient(client);
    }

    public static class MideaWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // progress is not shown
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            String message = consoleMessage.message();// 提示信息
            int lineNumber = consoleMessage.lineNumber();// 错误行数
            String sourceId = consoleMessage.sourceId();// 错误文件
            String function = consoleMessage.message();
            // Defers to the base implementation, so console messages get the platform's default
            // handling.
            return super.onConsoleMessage(consoleMessage);
        }
    }

    public class MideaWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Stored on the outer view, so overlapping loads share one start time and each finish
            // is measured from the latest start.
            pageStartTime = System.currentTimeMillis();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Example: a start at 1000 ms and a finish at 1450 ms logs 450 ms.
            if (pageStartTime != 0){
                LogUtils.info("CardWebView", "[" + url + "], WebViewLoadTime: " + (System.currentTimeMillis() - pageStartTime) + " ms");
            }

            super.onPageFinished(view, url);
            LogUtils.log("CardWebView", "callPageFinish: " + view.getProgress());
            // Pairs with setBlockNetworkImage(true) in configureSettings, so network images load
            // only after a page has finished.
            getSettings().setBlockNetworkImage(false);// 开启图片加载，防止拦截后不能加载图片.
            // A finish can arrive below 100 percent. Only a finish at 100 notifies the listener,
            // so it can fire once for each completed page.
            if (callBackInterface != null && view.getProgress() == 100) {
                callBackInterface.onPageLoaded();
            }
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (callBackInterface != null && !url.contains("logToIOS")) {
                // The scheme is the text before the first colon, compared case-insensitively; for
                // tel:123 it is tel. A URL with no colon goes to the listener.
                if (url.indexOf(":") != -1 && url.substring(0, url.indexOf(":")).equalsIgnoreCase("tel")) {
                    try {
                        // If no external app starts, true is still returned, so the view never
                        // tries to load the link itself.
                        openExternalUrl(url);
                    } catch (Exception e) {
                        // no app can handle the link
                    }
                    return true;
                } else if (url.indexOf(":") != -1 && url.substring(0, url.indexOf(":")).equalsIgnoreCase("mqqwpa")) {
                    try {
                        openExternalUrl(url);
                    } catch (Exception e) {
                        // no app can handle the link
                    }
                    return true;
                } else {
                    // The listener is told, but the method still returns false, so the WebView
                    // goes on to load the URL.
                    callBackInterface.onUrlIntercepted(url);
                }
            }
            return false;
        }
    }

    public CardWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupClients();
    }

    public CardWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupClients();
    }

    /**
     * 设置自定义的Client
     */
    private void setupClients() {
        // Calls the super setters directly, which skips the type-checking overrides. The settings
        // step runs last and also creates the JavaScript helper.
        super.setWebViewClient(new MideaWebViewClient());
        super.setWebChromeClient(new MideaWebChromeClient());
        configureSettings();
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Any other client, including null, gets an IllegalArgumentException.
        if (client instanceof MideaWebChromeClient)
            super.setWebChromeClient(client);
        else
            throw new IllegalArgumentException("please use MideaWebChromeClient");
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        if (client instanceof MideaWebViewClient)
            super.setWebViewClient(client);
        else
            throw new IllegalArgumentException("please use MideaWebViewClient");
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void configureSettings() {
        WebSettings settings = getSettings();
        // Remote debugging of web contents is turned on only for debuggable app builds on KitKat
        // and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        String ua = settings.getUserAgentString();
        // Pages see the default user agent with a fixed suffix appended.
        String ua_new = ua + "; android/meizhih5/0.0.0";
        settings.setUserAgentString(ua_new);
        LogUtils.debug("User Agent ua:" + ua + " userAgentNew:" + settings.getUserAgentString());
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        // Network images stay blocked until onPageFinished clears this flag.
        settings.setBlockNetworkImage(true);
        settings.setSavePassword(false);

        settings.setAppCacheEnabled(true);
        // The app cache is kept in the app's cache directory.
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath());

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // Below KitKat, the database path is set to a private app directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            settings.setDatabasePath(context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        }

        if (Build.VERSION.SDK_INT >= 11)
            settings.setAllowContentAccess(true);

        // On API 16 and later, pages loaded from file: URLs may not read other files or
        // cross-origin content.
        if (Build.VERSION.SDK_INT >= 16) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Removes these named JavaScript interfaces if they are present, so pages cannot call
        // them.
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        removeJavascriptInterface("searchBoxJavaBridge_");

        // Built with the same context as the view. It is only stored here and handed out through
        // getJsCallInterface.
        jsCallInterface = new JsCallInterface(context);

    }

    /**
     * All methods share one private preferences file named web_cache and store string values. They
     * carry the JavaScript annotation so page script can call them once the object is registered.
     */
    class JsCallInterface {
        private Context context;

        public JsCallInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String getJsData(String key, String def) {
            SharedPreferences share = context.getSharedPreferences("web_cache", Context.MODE_PRIVATE);
            return share.getString(key, def);
        }

        @JavascriptInterface
        public Map<String, String> getAllJsData() {
            SharedPreferences share = context.getSharedPreferences("web_cache", Context.MODE_PRIVATE);
            Map<String, ?> map = share.getAll();
            // getAll can hold values that are not strings. Each value is turned into text with
            // toString, so a stored int 5 comes back as the string 5.
            Map<String, String> resultMap = new HashMap<String, String>(map.size());
            Set<String> keys = map.keySet();
            for (String key: keys) {
                resultMap.put(key, map.get(key).toString());
            }
            return resultMap;
        }

        @JavascriptInterface
        public void saveJsData(String key, String value) {
            // A null or empty key or value is not stored; only a log line is written. apply
            // updates memory at once and writes to disk asynchronously.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                SharedPreferences share = context.getSharedPreferences("web_cache", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = share.edit();
                editor.putString(key, value);
                editor.apply();
            } else {
                B2bLogger.infoObject("save js data err: [%s  %s]", key, value);
            }
        }

        @JavascriptInterface
        public void removeJsData(String key) {
            // A null or empty key changes nothing apart from a log line.
            if (!TextUtils.isEmpty(key)) {
                SharedPreferences share = context.getSharedPreferences("web_cache", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = share.edit();
                editor.remove(key);
                editor.apply();
            } else {
                B2bLogger.info("CardWebView", "save js data err: null key value!");
            }
        }
    }

    /**
     * 用于WEbView调用别的应用
     * 打电话跳转到拨号界面，qq号码点击后直接聊天或加群
     *
     * @param url 电话:tel:xxxx
     *            qq:mqqwpa:xxxx
     */
    private void openExternalUrl(String url) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity, and the
        // started screen is kept out of recents. startActivity throws when no app handles the URI,
        // and both callers catch that.
        if (context != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }
    }
}
