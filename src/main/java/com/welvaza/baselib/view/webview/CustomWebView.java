/*
 * Wraps the com.tencent.smtt WebView with fixed settings and passes page, alert, progress and
 * title events to one optional WebViewListener, using the base client behaviour while none is set.
 * Every constructor stores the context and calls initWebView, which configures the settings and
 * installs the anonymous WebViewClient and the ChromeClient. File picks from web pages need the
 * context to be an Activity. The chosen callback is parked in uploadMessage or uploadMessageArray
 * until the activity result is passed to onFileChooserResult or onFileArrayChooserResult, which
 * answers and clears it. Both cookie setters wipe the shared CookieManager store before writing.
 */
package com.welvaza.baselib.view.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import com.framework.net.Cookie;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;
import java.util.Map;

public class CustomWebView extends WebView {
     /**
      * Kept for the file choosers, which launch only when this context is an Activity.
      */
     private Context context;

     /**
      * All three constructors end in initWebView, so settings and clients are in place before any
      * page can be loaded.
      */
     public CustomWebView(Context context, AttributeSet attributeSet, int defStyleAttr, boolean privateBrowsing) {
          super(context, attributeSet, defStyleAttr, privateBrowsing);
          this.context = context;
          initWebView();
     }

     public CustomWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
          super(context, attributeSet, defStyleAttr);
          this.context = context;
          initWebView();
     }

     public CustomWebView(Context context, AttributeSet attributeSet) {
          super(context, attributeSet);
          this.context = context;
          initWebView();
     }

     private void initWebView() {
          // Passing true also drops the disk-cached files, so each new instance starts without
          // cached content from earlier pages.
          clearCache(true);
          WebSettings webSettings = getSettings();
          webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
          webSettings.setJavaScriptEnabled(true);
          webSettings.setDomStorageEnabled(true);
          webSettings.setGeolocationEnabled(true);
          webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
          // Appends " uhome_Android", leading space included, to the engine's own agent string, so
          // servers receive the default agent followed by that token.
          String userAgent = webSettings.getUserAgentString() + " uhome_Android";
          webSettings.setUserAgentString(userAgent);
          setHorizontalScrollBarEnabled(false);
          webSettings.setAllowFileAccess(true);// 可以读取文件
          webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
          // Wide viewport together with overview mode makes pages honour their viewport meta tag
          // and open zoomed out to fit the view width.
          webSettings.setUseWideViewPort(true);
          webSettings.setLoadWithOverviewMode(true);
          webSettings.setSavePassword(false);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               // 2: 兼容模式，允许图片等被动混合内容，阻止脚本等主动混合内容
               webSettings.setMixedContentMode(2);
          }

          //防止注入
          this.removeJavascriptInterface("searchBoxJavaBridge_");
          this.removeJavascriptInterface("accessibility");
          this.removeJavascriptInterface("accessibilityTraversal");
          // The client reads webViewListener at every event, so a listener set later applies from
          // the next event on; while it is null the base class handles everything.
          setWebViewClient(new WebViewClient() {
               @Override
               public void onPageFinished(WebView view, String url) {
                    // The super call runs before the listener is told; the same order holds in
                    // onPageStarted, onReceivedError and the progress and title callbacks.
                    super.onPageFinished(view, url);
                    if (null != webViewListener) {
                         webViewListener.onPageFinished2(view, url);
                    }
               }

               @Override
               public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (null != webViewListener) {
                         webViewListener.onPageStarted2(view, url, favicon);
                    }
               }

               @Override
               public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (null != webViewListener) {
                         webViewListener.onReceivedError2(view, errorCode, description, failingUrl);
                    }
               }

               // There is no listener hook here: every certificate error cancels the load,
               // whatever listener is set.
               @Override
               public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // 证书无效时不继续加载
                    sslErrorHandler.cancel();
               }

               @Override
               public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // With a listener set, its return value alone decides: true keeps the WebView
                    // from loading the url itself, and false lets it load.
                    if (null != webViewListener) {
                         return webViewListener.shouldOverrideUrlLoading2(view, url);
                    }
                    return super.shouldOverrideUrlLoading(view, url);
               }
          });
          // ChromeClient is an inner class, so it shares this view's listener, context and pending
          // upload callbacks.
          setWebChromeClient(new ChromeClient());
     }

     /**
      * Replaces the whole cookie store, not only the cookies for url. Every cookie is removed
      * first, then each map entry is written for url as "key=value", e.g. {"token":"abc"} sets
      * "token=abc". A null or empty map leaves the store empty, and no path, domain or expiry
      * attributes are written.
      */
     public void setCookies(Map<String, String> cookies, String url) {
          CookieManager.getInstance().removeAllCookies(null);
          CookieManager.getInstance().flush();
          CookieManager.getInstance().setAcceptCookie(true);
          CookieManager.getInstance().removeSessionCookie();
          if (null != cookies) {
               for (Map.Entry<String, String> entry : cookies.entrySet()) {
                    CookieManager.getInstance().setCookie(url, entry.getKey() + "=" + entry.getValue());
               }
          }
     }

     /**
      * Uses the same reset-then-write sequence as setCookies, taking only the name and value of
      * each Cookie.
      */
     public void setCookieList(List<Cookie> cookies, String url) {
          CookieManager.getInstance().removeAllCookies(null);
          CookieManager.getInstance().flush();
          CookieManager.getInstance().setAcceptCookie(true);
          CookieManager.getInstance().removeSessionCookie();
          if (null != cookies) {
               for (Cookie cookie : cookies) {
                    CookieManager.getInstance().setCookie(url, cookie.getName() + "=" + cookie.getValue());
               }
          }
     }

     /**
      * The single receiver for forwarded events; each call to the setter replaces the previous
      * one, and setting null brings back the base behaviour.
      */
     private WebViewListener webViewListener;

     public void setWebViewHandlerListener(WebViewListener webViewListener) {
          this.webViewListener = webViewListener;
     }

     //////////////////////////////////////////内部类/////////////////////////////////////////////
     public class ChromeClient extends WebChromeClient {
          ChromeClient() {
          }

          @Override
          public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
               // A set listener's return value decides whether the alert counts as handled; when
               // it returns true, answering jsResult is left to the listener.
               if (null != webViewListener) {
                    return webViewListener.onJsAlert2(webView, url, message, jsResult);
               }
               return super.onJsAlert(webView, url, message, jsResult);
          }

          @Override
          public void onProgressChanged(WebView webView, int newProgress) {
               super.onProgressChanged(webView, newProgress);
               if (null != webViewListener) {
                    webViewListener.onProgressChanged2(webView, newProgress);
               }
          }

          @Override
          public void onReceivedTitle(WebView webView, String title) {
               super.onReceivedTitle(webView, title);
               if (null != webViewListener) {
                    webViewListener.onReceivedTitle2(webView, title);
               }

          }

          /**
           * The two-argument form, reached through the three-argument override; the accept type is
           * ignored and the picker is always limited to images.
           */
          public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
               startFileChooser(uploadMsg);
          }

          @Override
          public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                      String acceptType, String capture) {
               openFileChooser(uploadMsg, acceptType);
          }

          private void startFileChooser(ValueCallback<Uri> uploadMsg){
               // Only one single-file callback is held: a later pick replaces it, and only the
               // stored one is answered by onFileChooserResult.
               uploadMessage = uploadMsg;
               Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
               intent.addCategory(Intent.CATEGORY_OPENABLE);
               intent.setType("image/*");
               // The chooser is started with request code 3, and that result is the one to pass to
               // onFileChooserResult.
               Intent chooser = Intent.createChooser(intent, "File Chooser");
               // With a non-Activity context no chooser opens, so the callback is answered with
               // null at once.
               if (null != context && context instanceof Activity) {
                    ((Activity)context).startActivityForResult(chooser, 3);
               } else {
                    onFileChooserResult(null, Activity.RESULT_CANCELED);
               }
          }

          @TargetApi(Build.VERSION_CODES.LOLLIPOP)
          @Override
          public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                           FileChooserParams fileChooserParams) {
               // Returning false tells the engine no chooser is shown here; returning true commits
               // this view to answering filePathCallback later through onFileArrayChooserResult.
               if (!(context instanceof Activity)) {
                    return false;
               }
               // fileChooserParams is not passed on, so the page's accept types and
               // multiple-selection flag have no effect on the picker.
               startImageChooser(filePathCallback);
               return true;
          }

          private void startImageChooser(ValueCallback<Uri[]> filePathCallback) {
               uploadMessageArray = filePathCallback;
               Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
               intent.addCategory(Intent.CATEGORY_OPENABLE);
               intent.setType("image/*");

               // An ACTION_CHOOSER wraps the image intent and gets its title through EXTRA_TITLE;
               // its result comes back under request code 4.
               Intent chooser = new Intent(Intent.ACTION_CHOOSER);
               chooser.putExtra(Intent.EXTRA_INTENT, intent);
               chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

               // onShowFileChooser has already checked for an Activity, so when reached from there
               // this branch is always taken.
               if (null != context && context instanceof Activity) {
                    ((Activity)context).startActivityForResult(chooser, 4);
               }
          }
     }

     /**
      * Pending callbacks of the two pickers; each stays set until its result method answers it.
      */
     private ValueCallback<Uri> uploadMessage;
     private ValueCallback<Uri[]> uploadMessageArray;
     /**
      * Answers the single-file callback with the Uri from intent.getData() on RESULT_OK, where
      * that Uri may still be null, and with null for any other code. With no callback pending, a
      * repeated or stray call does nothing.
      */
     public void onFileChooserResult(Intent intent, int resultCode) {
          if (null == uploadMessage) {
               return;
          }

          if (Activity.RESULT_OK == resultCode) {
               Uri uri = (intent == null) ? null : intent.getData();
               uploadMessage.onReceiveValue(uri);
          } else {
               uploadMessage.onReceiveValue(null);
          }
          // Cleared after answering, so this method answers each stored callback at most once.
          uploadMessage = null;
     }

     /**
      * Answers the array callback. RESULT_OK with data gives a one-element array, RESULT_OK
      * without data gives an empty array, and any other code, e.g. RESULT_CANCELED, gives null.
      */
     public void onFileArrayChooserResult(Intent intent, int resultCode) {
          if (null == uploadMessageArray) {
               return;
          }
          if (Activity.RESULT_OK == resultCode) {
               Uri uri = (intent == null) ? null : intent.getData();
               if (null != uri) {
                    uploadMessageArray.onReceiveValue(new Uri[]{ uri });
               } else {
                    uploadMessageArray.onReceiveValue(new Uri[]{});
               }
          } else {
               uploadMessageArray.onReceiveValue(null);
          }
          uploadMessageArray = null;
     }

     /**
      * Each event is received under a name ending in 2. The boolean methods replace the base
      * result outright, so returning false lets the engine's default handling run.
      */
     public interface WebViewListener {
          void onReceivedError2(WebView webView, int errorCode, String description, String failingUrl);

          void onPageStarted2(WebView webView, String url, Bitmap favicon);

          boolean shouldOverrideUrlLoading2(WebView webView, String url);

          boolean onJsAlert2(WebView webView, String url, String message, JsResult jsResult);

          void onProgressChanged2(WebView webView, int newProgress);

          void onReceivedTitle2(WebView webView, String title);

          void onPageFinished2(WebView webView, String url);
     }

     /**
      * The same callbacks under their WebView names; each xxx2 of WebViewListener hands on to xxx.
      */
     public interface WebViewHandlerListener extends WebViewListener {
          void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

          void onPageStarted(WebView webView, String url, Bitmap favicon);

          boolean shouldOverrideUrlLoading(WebView webView, String url);

          boolean onJsAlert(WebView webView, String url, String message, JsResult result);

          void onProgressChanged(WebView webView, int newProgress);

          void onReceivedTitle(WebView webView, String title);

          void onPageFinished(WebView webView, String url);

          /**
           * These defaults supply the WebViewListener side, so implementing only the seven
           * unsuffixed methods is enough.
           */
          @Override
          default void onReceivedError2(WebView webView, int errorCode, String description, String failingUrl) { onReceivedError(webView, errorCode, description, failingUrl); }

          @Override
          default void onPageStarted2(WebView webView, String url, Bitmap favicon) { onPageStarted(webView, url, favicon); }

          @Override
          default boolean shouldOverrideUrlLoading2(WebView webView, String url) { return shouldOverrideUrlLoading(webView, url); }

          @Override
          default boolean onJsAlert2(WebView webView, String url, String message, JsResult jsResult) { return onJsAlert(webView, url, message, jsResult); }

          @Override
          default void onProgressChanged2(WebView webView, int newProgress) { onProgressChanged(webView, newProgress); }

          @Override
          default void onReceivedTitle2(WebView webView, String title) { onReceivedTitle(webView, title); }

          @Override
          default void onPageFinished2(WebView webView, String url) { onPageFinished(webView, url); }
     }
}
