/*
 * Formats counts and source labels and loads HTML into a WebView. loadRichText URL-decodes the
 * text, wraps it in a fixed page with a device-width viewport and capped image width, and finally
 * installs a client that swallows every link click. loadHtml loads raw HTML with JavaScript and
 * DOM storage on and lets the WebView follow links itself.
 */
package com.welvaza.baselib.utils;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;

public class WebUtil {

    public static String formatCount(String viewCount) {
        String result = viewCount;
        if (!TextUtils.isEmpty(viewCount) && viewCount.length() > 3) {
            // Inserts a decimal point three digits from the end, then rounds to one place with
            // mode 4 (ROUND_HALF_UP): "12345" gives "12.3k" and "1250" gives "1.3k"; up to three
            // characters come back unchanged.
            String resultn = viewCount.substring(0, viewCount.length() - 3) + "." + viewCount.substring(viewCount.length() - 3, viewCount.length());
            result = new BigDecimal(resultn).setScale(1, 4).toString() + "k";
        }
        return result;
    }

    public static String stripSource(String source) {
        if (source == null || TextUtils.isEmpty(source)) {
            return "";
        }
        // Removes every occurrence of 来自 and every plain space anywhere in the text, not only a
        // leading label.
        return source.replace("来自", "").replace(" ", "");
    }

    public static void loadRichText(WebView webView, String richText) {

        String url = null;
        try {
            // Decoding turns "+" into spaces and %XX sequences into UTF-8 characters; url stays
            // null only if the charset is rejected, and then nothing is loaded.
            url = URLDecoder.decode(richText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        WebSettings webSetting = webView.getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setVerticalScrollbarOverlay(false);//滚动条是否覆盖在内容上
        webView.setHorizontalScrollBarEnabled(false); //水平不显示
        webView.setHorizontalScrollbarOverlay(false); //滚动条是否覆盖在内容上

        // WebView加载html
        if (!TextUtils.isEmpty(url)) {
            // The decoded text goes inside a body with a non-scalable device-width viewport and
            // images capped at 360 px wide.
            webView.loadDataWithBaseURL("A", "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "\t<head>\n" +
                    "\t\t<meta charset=\"utf-8\">\n" +
                    "<style>img{max-width:360px !important;}</style>" +
                    "\t\t<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1, user-scalable=no\">" +
                    "</head><body>\n" + url + "</body><html>", "text/html", "UTF-8", null);
            //使用webview显示html代码
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }

        // 拦截页面内的链接跳转
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

    }

    /**
     * H5页面内容展示
     */
    public static void loadHtml(WebView webView, String html) {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled, file access and form saving disabled, and text
        // drawn at 70% size.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSaveFormData(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(70);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load a clicked link itself, in place.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
