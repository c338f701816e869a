package com.welvaza.view.must.common.webh5;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.result.ApiResult;
import app.result.FaceRecognitionSuccessResult;
import app.result.UnionPayResult;
import app.result.WeChatPayResult;
import app.advert.action.AdvertActionRouter;
import app.advert.data.ListResultHandler;
import app.common.request.UploadRequest;
import app.pay.util.PayUtil;
import app.pay.request.PayRequest;
import app.pay.response.PayResponseParser;
import app.userdata.UserDataStore;
import app.res3.LayoutRes;
import app.res4.ResourceIds;
import app.res4.StringResources;
import app.res4.StyleResources;
import app.router.ARouterHelper;
import app.core.crash.Logger;
import app.storage.StoragePaths;

import com.framework.download.DownloadException;
import com.framework.download.DownloadManager;
import com.framework.download.Progress;
import com.framework.download.listener.TaskListener;
import com.framework.initializer.AppInitializer;
import com.framework.lib.net.cookie.PersistentCookieStore;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.FileUtils;
import com.framework.lib.util.ImageUtils;
import com.framework.lib.util.SdCardUtils;
import com.framework.lib.util.StringUtil2;
import com.framework.lib.util.UriUtils;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.third.service.pay.app.icbc.ICBCPayApiService;
import com.framework.third.service.pay.app.icbc.ICBCPayResultData;
import com.framework.third.service.tencent.wx.bean.WXPayRespInfo;
import com.framework.third.service.tencent.wx.pay.WXPayApiService;
import com.framework.third.service.tencent.wx.share.WXShareApiService;
import com.framework.view.dialog.ProgressDialog;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.callback.DialogCallback;
import com.framework.view.dialog.listener.SelectPicTypeListener;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.base.exception.NoSdkImplementException;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.config.AppActions;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.baselib.mp.pay.model.PaymentMethodInfo;
import com.welvaza.baselib.router.FaceUtil;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.utils.ClientType;
import com.welvaza.baselib.utils.DeviceInfo;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.utils.UrlParamUtils;
import com.welvaza.baselib.utils.WeakHandler;
import com.welvaza.baselib.view.layout.CommonTabLinearLayout;
import com.welvaza.baselib.view.redpacket.SharePopup;
import com.welvaza.baselib.view.webview.CustomWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the header buttons and generated tabs, and as the message
 * callback for handler. The fields below are shared by the URL router, the uhome bridge and the
 * result handlers.
 */
public class WebH5Activity extends BaseActivity implements View.OnClickListener, WeakHandler.MessageCallback {

    /**
     * Icon path saved by setSharePara. The share button does nothing unless both this and
     * shareTitle are non-empty, and it prefixes this path with the picture host.
     */
    private String shareIcon;
    private String shareTitle;
    /**
     * Holds the most recently built share popup. It is replaced on every share request, whether it
     * comes from the page or from the share button.
     */
    private SharePopup shareDialog;
    /**
     * Progress dialog used by downloadFile. The task listener updates and dismisses it, and
     * onDestroy dismisses it if it is still set.
     */
    protected ProgressDialog loadingDialog4;
    private TextView titleView;
    /**
     * Set in bindViews, which has to run before setupWebView and loadPage because both use this
     * view without a null check.
     */
    private CustomWebView webView = null;
    private RelativeLayout rootLayout = null;
    /**
     * Address the activity opened with. loadPage rewrites it; isOpenedSite compares its host with
     * the shown page's host; handleBack and the bridge's refresh treat it as the page to return
     * to.
     */
    private String currentUrl = null;
    //homeservice h5 url
    private final String homeServiceUrl = AppConfig.baseUrl + "h5/homeService/index.html";
    //数字社区url
    private final String digitalCommunityUrl = AppConfig.baseUrl + "h5/home-page-remould/index.html#/digitalCommunity?communityId=segi_cid&user_type=segi_userType&badge=segi_badge";
    //支付完成后的回调
    private String payCallbackUrl = null;
    //前往支付的订单
    private String orderId = null;

    private ProgressBar progressBar;

    private CommonTabLinearLayout tabsView;

    //需要回调的map
    private LinkedHashMap<String, String> callbackMap;

    /**
     * Used only to post bridge work onto the main thread. onDestroy clears its queue so that
     * posted runnables do not run against a destroyed web view.
     */
    private Handler handler = new WeakHandler<WebH5Activity>(this);

    /**
     * Intent action this screen was started with. Two actions select fixed addresses, and any
     * other action reads the params_url extra instead.
     */
    private String action;

    static {
        // H5地址参数占位符
        String[] urlTokens = {"segi_token", "segi_lat", "segi_lon", "segi_cy", "segi_region", "segi_pr", "segi_tel",
                "segi_userid", "segi_deviceid", "segi_version", "segi_address", "segi_cid", "segi_sign", "segi_carno",
                "segi_userType", "segi_badge", "segi_houseId", "segi_nickname", "segi_versionName"};
    }

    @Override
    protected int getLayoutId() {
        // On API 28 and up, gives this process's web view data its own directory suffix. The call
        // is placed here so it runs as soon as the layout id is requested, ahead of the view
        // lookups in onCreate. If the suffix can no longer be set, the IllegalStateException is
        // logged rather than stopping the activity.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                WebView.setDataDirectorySuffix("_other");
            } catch (IllegalStateException e) {
                Logger.logException(e);
            }
        }
        return LayoutRes.web_h5_activity;
    }

    /**
     * application open
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Paired with the unregister in onDestroy. This registration is what lets payment and
        // face-upload results reach the onEvent methods.
        EventBus.getDefault().register(this);
        // Views are bound before setupWebView because setupWebView dereferences webView directly.
        bindViews();
        setupWebView();
        action = getIntent().getAction();

        // For example, the DIGITAL_COMMUNITY action ignores params_url and uses
        // digitalCommunityUrl. Its segi_ placeholders stay in place for the UrlParamUtils pass in
        // loadPage.
        if ("com.ganglian.uhome.action.DIGITAL_COMMUNITY".equals(action)) {
            currentUrl = digitalCommunityUrl;
        } else if ("com.ganglian.uhome.action.HOME_SERVICE".equals(action)) {
            currentUrl = homeServiceUrl;
        } else {
            currentUrl = getIntent().getStringExtra("params_url");
        }
        String title = getIntent().getStringExtra("params_title");
        // This is the same view that bindViews gave a click listener to, so it holds the title
        // text and also acts as a back control.
        titleView = (TextView) findViewById(ResourceIds.LButton);
        if (!TextUtils.isEmpty(currentUrl)) {
            // Product detail and digital community pages get a floating back button with the
            // header hidden. Both alpha 0 and GONE are applied, and applyHeaderConfig reverses
            // both together.
            if (currentUrl.contains("h5/bonuses-h5-v2/index.html#/commodityDetail/") || currentUrl.contains("h5/home-page-remould/index.html#/digitalCommunity?")) {//商品详情页
                //商品详情页有返回按钮
                findViewById(ResourceIds.back_btn).setVisibility(View.VISIBLE);
                //隐藏titlBar
                findViewById(ResourceIds.home_service_header).setAlpha(0);
                findViewById(ResourceIds.home_service_header).setVisibility(View.GONE);
            } else if (currentUrl.contains("isHideHeader=1")) {
                findViewById(ResourceIds.home_service_header).setVisibility(View.GONE);
                findViewById(ResourceIds.back_btn).setVisibility(View.GONE);
                findViewById(ResourceIds.share_btn).setVisibility(View.GONE);
            } else {
                // Any other address shows the header with the params_title text and no floating
                // back button.
                findViewById(ResourceIds.back_btn).setVisibility(View.GONE);
                //恢复显示titleBar
                findViewById(ResourceIds.home_service_header).setAlpha(1);
                findViewById(ResourceIds.home_service_header).setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
            // The tab bar is shown only when an address was given; the branch for no address hides
            // it.
            if (null != tabsView)
                tabsView.setVisibility(View.VISIBLE);
        } else {
            // A missing or empty address falls back to the home service page. It is laid out like
            // a product page: header hidden and floating back button shown.
            currentUrl = homeServiceUrl;
            findViewById(ResourceIds.back_btn).setVisibility(View.VISIBLE);
            //隐藏titlBar
            findViewById(ResourceIds.home_service_header).setAlpha(0);
            findViewById(ResourceIds.home_service_header).setVisibility(View.GONE);
            if (null != tabsView)
                tabsView.setVisibility(View.GONE);
        }

        // Loading happens last, after the header state and currentUrl are settled.
        loadPage();

    }

    /**
     * load url
     */
    private void loadPage() {
        // The address goes through UrlParamUtils twice and is stored back. Later host checks and
        // back navigation therefore compare against the rewritten address, not the one in the
        // intent.
        currentUrl = UrlParamUtils.replaceHeaderTokens(currentUrl);
        currentUrl = UrlParamUtils.appendPlatformParams(currentUrl);

        // Cookies already in the web view's cookie manager are cleared, then the app's persistent
        // cookie list is set for AppConfig.baseUrl. This runs before loadUrl so the first page
        // load sees only the app's stored cookies.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        webView.setCookieList(PersistentCookieStore.getInstance().getCookieList(), AppConfig.baseUrl);

        webView.loadUrl(currentUrl);
    }

    private void hideHeader() {
        findViewById(ResourceIds.home_service_header).setVisibility(View.GONE);
        findViewById(ResourceIds.back_btn).setVisibility(View.GONE);
        findViewById(ResourceIds.share_btn).setVisibility(View.GONE);
    }

    /**
     * bind views
     */
    private void bindViews() {
        // LButton, back_btn, share_btn and web_close all route to onClick. Generated tab views are
        // wired separately, in layoutHeaderTabs.
        findViewById(ResourceIds.LButton).setOnClickListener(this);
        rootLayout = (RelativeLayout) findViewById(ResourceIds.layout);
        tabsView = (CommonTabLinearLayout) findViewById(ResourceIds.tabs_view);
        webView = (CustomWebView) findViewById(ResourceIds.html_content);
        progressBar = (ProgressBar) findViewById(ResourceIds.pb);

        findViewById(ResourceIds.back_btn).setOnClickListener(this);
        findViewById(ResourceIds.share_btn).setOnClickListener(this);
        findViewById(ResourceIds.web_close).setOnClickListener(this);
    }

    /**
     * init webview
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void setupWebView() {
        // The uhome object is added only on API 17 and up, where the page can reach just the
        // methods marked @JavascriptInterface. Below that level the page has no uhome object, so
        // the click handlers from injectImageClick have nothing to call.
        if (Build.VERSION.SDK_INT >= 17) {
            webView.addJavascriptInterface(new UhomeJsBridge(), "uhome");
        }

        webView.setWebViewHandlerListener(new CustomWebView.WebViewListener() {

            // Every navigation is taken over because each branch ends in returning true. Ordinary
            // links are reloaded explicitly in the last branch, with a Referer header.
            @Override
            public boolean shouldOverrideUrlLoading2(WebView view, String url) {
                // Payment-app schemes are handed to whatever app handles ACTION_VIEW. If none is
                // installed, the exception text is searched for the scheme to pick which
                // not-installed toast to show.
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://") || url.startsWith("alipay")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        if (String.valueOf(e).contains("weixin://wap/pay?")) {
                            showToast6("微信应用还未安装");
                        } else if (String.valueOf(e).contains("alipays://") || String.valueOf(e).contains("alipay")) {
                            showToast6("支付宝应用还未安装");
                        }
                    }
                } else if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("geo:")) {

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("uhomeoc://")) {
                    Logger.debug("H5调用协议：", url);
                    if (url.startsWith("uhomeoc://business.openActDetail")) {
                        openActDetail(url);
                    } else if (url.startsWith("uhomeoc://homeservice.counseling")) {
                        openCounseling(url);
                    } else if (url.startsWith("uhomeoc://userInfo.get")) {
                        getUserInfo(url);
                    } else if (url.startsWith("uhomeoc://system.openImgViewer")) {
                        openImageViewer(url);
                    } else if (url.startsWith("uhomeoc://homeservice.setHeadTitle")) {
                        // setHeadTitle runs the page's fn immediately, before the header is
                        // rebuilt, instead of answering later through callbackMap.
                        Map<String, String> paramsMap = StringUtil2.getQueryParams(url);
                        if (paramsMap != null) {
                            webView.loadUrl("javascript:" + paramsMap.get("fn") + "();");
                        }
                        applyHeaderConfig(paramsMap);
                    } else if (url.startsWith("uhomeoc://homeservice.confirmOrder")) {
                        confirmOrder(url);
                    } else if (url.startsWith("uhomeoc://thirdparty.goPayList")) {
                        goPayList(url);
                    } else if (url.startsWith("uhomeoc://homeservice.setSharePara")) {
                        setSharePara(url);
                    } else if (url.startsWith("uhomeoc://system.addToClipboard")) {
                        copyToClipboard(url);
                    } else if (url.startsWith("uhomeoc://system.jumpToNative")) {
                        jumpToNative(url);
                    } else if (url.startsWith("uhomeoc://system.uploadFiles")) {
                        uploadFiles(url);
                    } else if (url.startsWith("uhomeoc://system.signature")) {
                        startSignature(url);
                    } else if (url.startsWith("uhomeoc://thirdparty.openDialog")) {
                        openDialog(url);
                    } else if (url.startsWith("uhomeoc://thirdparty.goBack")) {
                        goBack();
                    } else if (url.startsWith("uhomeoc://thirdparty.scanQrCode")) {//扫一扫
                        scanQrCode(url);
                    } else if (url.startsWith("uhomeoc://system.camera")) {
                        openCamera(url);//直接调用拍照，支持单，多张图片选择
                    } else if (url.startsWith("uhomeoc://thirdparty.takePhoto")) {//拍照
                        takePhoto(url);
                    }else if (url.startsWith("uhomeoc://system.hideHeader")) {//隐藏标题栏
                        hideHeader();
                    } else if (url.startsWith("uhomeoc://thirdparty.pay")) {//工银e支付
                        // The payment command's query pairs go straight to payWithIcbc, which
                        // stores cbUrl as payCallbackUrl before paying.
                        Map<String, String> map = StringUtil2.getParamMap(url);
                        pay(map);
                    } else if (url.startsWith("uhomeoc://system.socialShare")) {
                        showSocialShare(url);
                    } else if (url.startsWith("uhomeoc://system.takeFiles")) {
                        takeFiles(url);//打开文件浏览器
                    } else if (url.startsWith("uhomeoc://system.getCookie") || url.startsWith("uhomeoc://system.getSysCookie")) {
                        // Both cookie commands share getCookie. It uses the whole request URL both
                        // as the callback key and as the match value.
                        getCookie(url);//获取cookie
                    } else if (url.startsWith("uhomeoc://thirdparty.openWXMiniProgram")) {
                        openWXMiniProgram(url);//打开微信小程序
                    }else if (url.startsWith("uhomeoc://system.openMaps")) {
                        openMap(url);//打开地图
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    Map<String, String> map = new HashMap<>();
                    String baseUrl = getBaseUrl(webView.getUrl());
                    map.put("Referer", baseUrl);
                    view.loadUrl(url, map);
                }
                return true;
            }

            @Override
            public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error replaces the page with the bundled error page. handleBack
                // recognises that address and closes the activity.
                webView.loadUrl("file:///android_asset/error_web.html");
            }

            @Override
            public void onReceivedTitle2(WebView view, String title) {
            }

            @Override
            public void onProgressChanged2(WebView view, int newProgress) {
                // The bar shows each intercepted link's progress and is hidden once progress
                // reaches 100.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted2(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished2(WebView view, String url) {
                // Runs after every finished load because each new document needs its image click
                // handlers attached again.
                injectImageClick();
            }

            @Override
            public boolean onJsAlert2(WebView view, String url, String message, JsResult result) {
                // JavaScript alerts become toasts. cancel() releases the page's waiting alert
                // call, and returning true suppresses the default dialog.
                showToast6(message);
                result.cancel();
                return true;
            }

        });

        // Downloads the page starts are fetched by downloadFile and opened with an outside app
        // once they finish.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                //下载
                downloadFile(url);
            }
        });
    }

    /**
     * 获取用户信息，支持同步和异步
     *
     * @param url
     */
    private void getUserInfo(String url) {
        Map<String, String> paramsMap = StringUtil2.getQueryParams(url);
        if (paramsMap != null) {
            String fn = paramsMap.get("fn");//异步调用
            if (!TextUtils.isEmpty(fn)) {
                if (callbackMap == null)
                    callbackMap = new LinkedHashMap<>();
                callbackMap.put(url, fn);
            }

            // Only pages on the host the app opened, or the app's own host, get the user's info.
            if (!isOpenedSite()) {
                // A refused page is still answered, with code "0", an empty message and no data
                // key, because JSONObject.put with a null value removes the key.
                sendCallback("uhomeoc://userInfo.get", false, "", null);
                return;
            }

            String param = paramsMap.get("para");
            if (!TextUtils.isEmpty(param)) {
                try {
                    JSONArray ary = new JSONArray(param);
                    // An empty key list returns without answering. The stored fn stays in
                    // callbackMap, and since sendCallback takes the first matching entry in
                    // insertion order, the next userInfo.get answer goes to this older fn.
                    if (ary.length() == 0)
                        return;
                    // Each key is looked up in the stored login JSON first. Only keys missing from
                    // it fall through to the device and profile values below; "password" matches
                    // no fallback, so it is never exported. For example,
                    // ["userId","phoneModel","password"] gives userId from login data when present
                    // and phoneModel from Build.MODEL.
                    String userInfo = UserDataStore.getInstance().getLoginUserInfo();
                    JSONObject json = new JSONObject(userInfo);
                    JSONObject exportInfo = new JSONObject();
                    for (int i = 0; i < ary.length(); i++) {
                        // Entries in the array that are not strings are skipped without notice.
                        if (ary.get(i) instanceof String) {
                            String key = (String) ary.get(i);
                            if (json.has(key) && !"password".equals(key)) {
                                exportInfo.put(key, json.optString(key));
                            } else if ("deviceId".equals(key)) {
                                exportInfo.put(key, DeviceInfo.getDeviceId());
                            } else if ("communityId".equals(key)) {
                                exportInfo.put(key, UserDataStore.getInstance().getUser().communityId);
                            } else if ("phoneModel".equals(key)) {
                                exportInfo.put(key, android.os.Build.MODEL);
                            } else if ("systemVersionCode".equals(key)) {
                                exportInfo.put(key, Build.VERSION.SDK_INT);
                            } else if ("userId".equals(key)) {
                                exportInfo.put(key, UserDataStore.getInstance().getUser().userId);
                            } else if ("source".equals(key)) {
                                exportInfo.put(key, ClientType.getClientType());
                            } else if ("versionCode".equals(key)) {
                                exportInfo.put(key, DeviceInfo.getVersionCode());
                            } else if ("systemName".equals(key)) {
                                exportInfo.put(key, "android");
                            } else if ("wxAppId".equals(key)) {
                                exportInfo.put(key, "YOUR_WX_APP_ID");
                            } else if ("custId".equals(key)) {
                                exportInfo.put(key, UserDataStore.getInstance().getUser().custId);
                            } else if ("tel".equals(key)) {//手机号
                                exportInfo.put(key, UserDataStore.getInstance().getUser().tel);
                            } else if ("statusBarHeight".equals(key)) {
                                exportInfo.put(key, ScreenUtils.getStatusBarHeight(this));
                            }
                        }
                    }
                    // Answers with code "1" and the collected object. A JSONException from the
                    // array or from the stored login data stops before this line, and the page
                    // then gets no answer.
                    sendCallback("uhomeoc://userInfo.get", true, "", exportInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Both id and type are required, and id must parse as an int. Type "1" opens the convenience
     * detail action with extra ID, type "2" opens the group-buy detail with extra_data1, and other
     * types do nothing. Parse errors and missing activities are caught by the surrounding try.
     */
    private void openActDetail(final String url) {
        try {
            Map<String, String> map = StringUtil2.getQueryParams(url);
            if (map != null && map.containsKey("id") && map.containsKey("type")) {
                String idStr = map.get("id");
                String type = map.get("type");
                int id = Integer.parseInt(idStr);
                if ("1".equals(type)) {
                    Intent intent = new Intent();
                    intent.setAction("com.ganglian.uhome.action.COMMUNITYBUSS_CONVENIENCE_DETAIL");
                    intent.putExtra("ID", id);
                    startActivity(intent);
                } else if ("2".equals(type)) {
                    Intent intent = new Intent("com.ganglian.uhome.action.GROUPBUY_DETAIL");
                    intent.putExtra("extra_data1", id);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one pipe-separated string: a fixed prefix, providerSid, serviceSid, type, then the
     * logged-in user id. For example, providerSid=p1, serviceSid=s2, type=1 gives
     * 100888|p1|s2|1|<userId>; a missing key appears as the text null.
     */
    private void openCounseling(final String url) {
        try {
            Map<String, String> map = StringUtil2.getQueryParams(url);
            if (map != null) {
                StringBuffer sb = new StringBuffer();
                sb.append("100888|")
                        .append(map.get("providerSid") + "|")
                        .append(map.get("serviceSid") + "|")
                        .append(map.get("type") + "|")
                        .append(UserDataStore.getInstance().getUser().userId);//存入用户id
                Intent intent = new Intent("com.ganglian.uhome.action.COMMUNITYBUSS_HOMESERVICE_CONVERSATION");
                intent.putExtra("extra_data1", sb.toString());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the order payment flow. It keeps orderID and cbUrl, then asks for the
     * available pay methods; onFailure reads that reply and may start THIRD_ORDER_PAY for the same
     * orderId.
     */
    private void goPayList(String url) {
        Map<String, String> paramsMap = StringUtil2.getParamMap(url);
        orderId = paramsMap.get("orderID");
        payCallbackUrl = paramsMap.get("cbUrl");
        //获取支付方式列表
        createRequest(PayResponseParser.getInstance(), PayRequest.THIRD_ORDER_PAY_METHOD_LIST, null);
    }

    /**
     * Passes providerSid, serviceSid and type as extra_data1 to extra_data3 of the order
     * confirmation screen. Any exception, including a missing activity, is only printed.
     */
    private void confirmOrder(String url) {
        try {
            Map<String, String> map = StringUtil2.getParamMap(url);
            Intent intent = new Intent();
            intent.setAction("com.ganglian.uhome.action.COMMUNITYBUSS_HOMESERVICE_FIRM_ORDER");
            intent.putExtra("extra_data1", map.get("providerSid"));
            intent.putExtra("extra_data2", map.get("serviceSid"));
            intent.putExtra("extra_data3", map.get("type"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty URL returns early. Otherwise address, details, longitude and latitude are
     * passed to JumpUtils as strings, and missing ones are passed as null.
     */
    private void openMap(String url) {
        if (TextUtils.isEmpty(url))
            return;
        Map<String, String> map = StringUtil2.getQueryParams(url);
        if (map != null) {
            JumpUtils.openAddressMap(this, map.get("address"), map.get("details"), map.get("longitude"), map.get("latitude"));
        }
    }

    /**
     * 解析参数
     *
     * @return
     */
    public static Map<String, String> parseParams(String info) {
        // Reads the text after params= as one JSON object and flattens it into string values;
        // nested objects become their JSON text. For example,
        // ...?params={"userName":"u","miniProgramType":0} gives userName=u and miniProgramType=0.
        // Without params=, or with bad JSON, the result is an empty map rather than null.
        Map<String, String> map = new HashMap<>();
        if (StringUtil2.isEmpty(info) || !info.contains("params="))
            return map;
        info = info.split("params=")[1];
        try {
            JSONObject json = new JSONObject(info);
            Iterator<String> iter = json.keys();
            if (iter != null && iter.hasNext()) {
                String keyStr = "";
                while (iter.hasNext()) {
                    keyStr = String.valueOf(iter.next());
                    if (json.opt(keyStr) != null) {
                        map.put(keyStr, json.opt(keyStr).toString());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Title and background uri come from para; if para is missing, both extras are null. The
     * signature screen answers under request code 3333, and onActivityResult then returns the
     * image path and its Base64 to the fn that parseJsonParam stored.
     */
    private void startSignature(String jsonStr) {
        JSONObject info = parseJsonParam(jsonStr);

        if (info != null) {
            JSONObject json = info.optJSONObject("para");
            String title = null;
            String bgUrl = null;
            if (json != null) {
                title = json.optString("title");
                bgUrl = json.optString("uri");
            }
            Intent intent = new Intent("com.ganglian.uhome.action.SERVICE_PAY_SIGNATURE");
            intent.putExtra("extra_data1", title);//标题
            intent.putExtra("extra_data2", bgUrl);//背景图URL
            startActivityForResult(intent, 3333);
        }

    }

    /**
     * 设置分享参数
     *
     * @param jsonStr
     */
    private void setSharePara(final String jsonStr) {

        // Only stores icon and title and shows the share button. The popup itself is built later,
        // when that button is clicked.
        Map<String, String> paramsMap = StringUtil2.getParamMap(jsonStr);
        if (paramsMap != null && !TextUtils.isEmpty(paramsMap.toString())) {
            findViewById(ResourceIds.share_btn).setVisibility(View.VISIBLE);
            shareIcon = paramsMap.get("icon");
            shareTitle = paramsMap.get("title");
        }


    }

    /**
     * Builds a share popup from the command's query pairs, filling gaps with defaults: the current
     * page address, the app name for title and content, and a fixed logo for the icon.
     */
    private void showSocialShare(String url) {
        Map<String, String> shareParams = StringUtil2.getParamMap(url);
        if (shareParams != null) {
            String segiUrl = null;
            String u = shareParams.get("url");
            // A missing url, or the literal text undefined sent by the page, falls back to the
            // address shown now.
            if (TextUtils.isEmpty(u) || u.equals("undefined")) {
                segiUrl = webView.getUrl();
            } else {
                segiUrl = u;
            }

            //构造分享对象
            String segiTitle;
            String segiImageUrl;
            String segiDes;
            ShareChanel[] segiChanels = null;
            String segiSMSTextContent = "";
            String segiMiniPath = "";
            String segiMiniType = "";
            String segiMiniGhId = "";

            if (!TextUtils.isEmpty(shareParams.get("title"))) {
                segiTitle = shareParams.get("title");
            } else {
                segiTitle = getResources().getString(StringResources.app_name);
            }
            if (!TextUtils.isEmpty(shareParams.get("icon"))) {
                segiImageUrl = shareParams.get("icon");
            } else {
                segiImageUrl = "http://pic.example/logo/logo.png";
            }
            // Icon paths are prefixed with the picture host unless they contain http anywhere in
            // the string.
            if (segiImageUrl != null && !segiImageUrl.contains("http")) {
                segiImageUrl = "https://pic.example" + segiImageUrl;
            }
            if (!TextUtils.isEmpty(shareParams.get("content"))) {
                segiDes = shareParams.get("content");
            } else {
                segiDes = getResources().getString(StringResources.app_name);
            }
            String segiChannel = shareParams.get("channel");
            // Each comma-separated channel name fills the slot with the same index. An unknown
            // name leaves a null slot, so "wechat,foo" gives [SHARE_CHANEL_WEICHAT, null]. With no
            // channel list, the three constants WEICHAT, PYQ and QQ are used.
            if (!TextUtils.isEmpty(segiChannel)) {
                String[] channelArray = segiChannel.split(",");
                if (channelArray.length > 0) {
                    segiChanels = new ShareChanel[channelArray.length];
                    for (int i = 0; i < channelArray.length; i++) {
                        if (channelArray[i].equals("sms")) {
                            segiChanels[i] = ShareChanel.SHARE_CHANEL_SMS;// 短信
                        }
                        if (channelArray[i].equals("wechat")) {
                            segiChanels[i] = ShareChanel.SHARE_CHANEL_WEICHAT; // 微信
                        }
                        if (channelArray[i].equals("mini")) {
                            segiChanels[i] = ShareChanel.SHARE_MINI_PROGRAM;// 微信小程序
                        }
                        if (channelArray[i].equals("friends")) {
                            segiChanels[i] = ShareChanel.SHARE_CHANEL_PYQ; // 朋友圈
                        }
                        if (channelArray[i].equals("qq")) {
                            segiChanels[i] = ShareChanel.SHARE_CHANEL_QQ; // qq好友
                        }
                    }
                }
            } else {
                segiChanels = new ShareChanel[]{ShareChanel.SHARE_CHANEL_WEICHAT, ShareChanel.SHARE_CHANEL_PYQ, ShareChanel.SHARE_CHANEL_QQ};
            }

            String options = shareParams.get("options");
            // options is an optional JSON object. sms.content sets the text message body, and
            // mini.miniprogramType, userName and path describe the mini program target. Bad JSON
            // keeps the empty defaults.
            if (!TextUtils.isEmpty(options)) {

                try {
                    JSONObject json = new JSONObject(options);


                    //短信
                    JSONObject smsJson = json.optJSONObject("sms");
                    if (null != smsJson) {
                        segiSMSTextContent = smsJson.optString("content", "");
                    }


                    //小程序
                    JSONObject miniJson = json.optJSONObject("mini");
                    if (null != miniJson) {
                        segiMiniType = miniJson.optString("miniprogramType", "");
                        segiMiniGhId = miniJson.optString("userName", "");
                        segiMiniPath = miniJson.optString("path", "");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            shareDialog = new SharePopup(this, segiTitle, segiDes, segiImageUrl, segiUrl, segiSMSTextContent, segiMiniPath, segiMiniType, segiMiniGhId, segiChanels, null);
            // The popup is shown at the bottom of the root layout, but only while the activity is
            // not finishing.
            if (!shareDialog.isShowing() && !isFinishing()) {
                shareDialog.showAtLocation((View) findViewById(ResourceIds.layout), Gravity.BOTTOM, 0, 0);
            }
        }
    }
    /**
     * H5上传文件
     *
     * @param jsonStr
     */
    private void uploadFiles(String jsonStr) {
        // Expected shape:
        // params={"fn":..,"para":{"uri":[paths],"serviceType":..,"uploadType":..}}. Note that the
        // local uploadType holds serviceType and the local type holds uploadType. The file type of
        // the first path decides the route for all paths, and serviceType "0" selects the Cdn
        // request variants.
        JSONObject info = parseJsonParam(jsonStr);
        if (info != null) {
            JSONObject json = info.optJSONObject("para");
            if (json != null) {
                JSONArray urls = json.optJSONArray("uri");
                String uploadType = json.optString("serviceType","");
                String type = json.optString("uploadType","");
                if (urls != null && urls.length() > 0) {
                    String mimeType = FileUtils.getFileType(urls.optString(0));
                    List<String> uploadPath = new ArrayList<>();
                    for (int i = 0; i < urls.length(); i++) {
                        uploadPath.add(urls.optString(i));
                    }
                    if ("picture".equals(mimeType)) {
                        if ("0".equals(uploadType)) {
                            // For pictures with uploadType "1", only the first path goes to the
                            // face module, tagged with this activity's hashCode.
                            // onEvent(FaceRecognitionSuccessResult) answers uploadFiles from the
                            // event's data map, and nothing is sent if the face module is absent.
                            if ("1".equals(type)) {//上传人脸照片
                                FaceUtil util = ModuleRouter.getFaceUtil();
                                if (util != null) {
                                    util.uploadByPath(Integer.toString(hashCode()), urls.optString(0));
                                }
                            }else{
                                // Network uploads are answered from onSuccess2 or onFailure,
                                // matched by the request's action id.
                                createRequest(ListResultHandler.getInstance(), UploadRequest.multiUploadCdn, uploadPath);
                            }
                        }else{
                            if ("1".equals(type)) {//上传人脸照片
                                FaceUtil util = ModuleRouter.getFaceUtil();
                                if (util != null) {
                                    util.upload(Integer.toString(hashCode()), urls.optString(0));
                                }
                            }else{
                                createRequest(ListResultHandler.getInstance(), UploadRequest.multiUpload, uploadPath);
                            }
                        }

                    } else {
                        if ("0".equals(uploadType)) {
                            createRequest(ListResultHandler.getInstance(), UploadRequest.uploadMultipartFileCdn, uploadPath);
                        }else{
                            createRequest(ListResultHandler.getInstance(), UploadRequest.uploadMultipartFile, uploadPath);
                        }
                    }
                }
            }
        }
    }

    /**
     * 打开拍照
     *
     * @param jsonStr
     */
    private void openCamera(String jsonStr) {
        JSONObject info = parseJsonParam(jsonStr);
        if (info != null) {
            JSONObject json = info.optJSONObject("para");
            if (json != null) {
                // para.type 0 offers camera or album, 1 allows the camera only and 2 the album
                // only. A number of 0 or missing becomes 100. All results use code 7777, which the
                // picker callbacks map to the system.camera answer.
                int type = json.optInt("type");//0从相机和本地选择 1只能相机取 2只能本地选择
                int number = json.optInt("number");//限制选择图片的数量
                number = number == 0 ? 100 : number;//默认100张
                pickPhoto(type, number, 7777);
            }
        }
    }

    /**
     * Ignores para and always captures a single camera photo under code 8888, so the result
     * answers thirdparty.takePhoto. Requests without parsable params do nothing.
     */
    protected void takePhoto(String jsonStr) {
        JSONObject info = parseJsonParam(jsonStr);
        if (info != null) {
            pickPhoto(1, 0, 8888);
        }
    }

    /**
     * Opens the file picker with a limit of number, where 0 means 100, under code 9999.
     * onActivityResult returns the chosen paths as a JSON array.
     */
    private void takeFiles(String jsonStr) {
        JSONObject info = parseJsonParam(jsonStr);
        if (info != null) {
            JSONObject json = info.optJSONObject("para");
            if (json != null) {
                int number = json.optInt("number");//限制选择图片的数量
                number = number == 0 ? 100 : number;
                JumpUtils.openFilePicker(this, "选择文件", number, null, 9999);
            }
        }
    }

    /**
     * Gives each element with class native-viewer a click handler that calls the bridge's
     * openImage with its src. Elements added after the page finishes get no handler until the next
     * load finishes.
     */
    private void injectImageClick() {
        String imageUrl = "javascript:(function(){" +
                "var objs = document.getElementsByClassName(\"native-viewer\");" +
                " for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()      " +
                "{          " +
                "window.uhome.openImage(this.src);      " +
                "}  " +
                "}" +
                "})()";
        webView.loadUrl(imageUrl);
    }

    /**
     * page chooses the native screen, and para is a JSON object holding that screen's arguments.
     * For example, page=MY_POINT&para={"balanceType":"1"} opens the wallet with extra balancetype.
     * Unknown pages do nothing, and bad JSON or a missing activity is only printed.
     */
    private void jumpToNative(String url) {
        Map<String, String> paramsMap = StringUtil2.getParamMap(url);
        String page = paramsMap.get("page");
        String para = paramsMap.get("para");
        try {
            JSONObject json = new JSONObject(para);
            if ("MY_POINT".equals(page)) {
                String balanceType = json.optString("balanceType", "");
                Intent intent = new Intent();
                intent.setAction("com.ganglian.uhome.action.MEMBERPOINTS_WALLET_MAIN");
                intent.putExtra("balancetype", balanceType);
                startActivity(intent);
            } else if ("BONUSES_ORDER_CONFIRM".equals(page)) {
                String goodsId = json.optString("id", "");
                Intent intent = new Intent();
                intent.setAction("com.ganglian.uhome.action.MEMBERPOINTS_EXCHANGE_CONFIRM");
                intent.putExtra("goodsId", goodsId);
                startActivity(intent);
            } else if ("ADVERTISEMENT".equals(page)) {
                AdvertActionRouter.jumpToAdvert(this, json.optInt("advertisingId"), json.optString("typeId", ""),
                        json.optString("href", ""), json.optString("title", ""));
            } else if ("CONVENIENCE_SERVICE".equals(page)) {
                startActivity(new Intent("com.ganglian.uhome.action.PAGE"));
            } else if ("BUSINESS_SERVICE".equals(page)) {
                startActivity(new Intent("com.ganglian.uhome.action.BUSINESS_CIRCLE"));
            } else if ("ASSETS_AUTHENTICATION".equals(page)) {
                startActivity(new Intent("com.ganglian.uhome.action.HOUSE_CERTIFICATION"));
            } else if ("GOOD_STAFF".equals(page)) {
                Intent intent = new Intent("com.ganglian.uhome.action.GOODSTAFF");
                intent.putExtra("introId", json.optString("introId"));
                startActivity(intent);
            } else if ("FIVE_STAR_RATING".equals(page)) {
                startActivity(new Intent("com.ganglian.uhome.action.FIVESTAR"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * urls is a JSON array of image addresses and index is the starting position, defaulting to 0.
     * For example, urls=["a","b"]&index=1 opens at b. A non-numeric index is swallowed and nothing
     * opens.
     */
    private void openImageViewer(String url) {
        Map<String, String> map = StringUtil2.getParamMap(url);
        String urls = map.get("urls");
        String index = map.get("index");
        if (TextUtils.isEmpty(index))
            index = "0";
        if (!TextUtils.isEmpty(urls)) {
            try {
                JSONArray jsonArray = new JSONArray(urls);
                ArrayList<String> imgUrls = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    imgUrls.add(jsonArray.optString(i));
                }
                JumpUtils.openImageViewer(imgUrls, Integer.parseInt(index));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {

            }

        }
    }

    /**
     * 打开/关闭弹窗
     *
     * @param jsonStr
     */
    protected void openDialog(String jsonStr) {
        // Reads top-level title, content, fn and type; content and fn are both required. type
        // selects the buttons: 0 gives cancel and OK, 1 only OK, 2 only cancel, and any other
        // value neither. Cancel answers the page with data "0" and OK with "1".
        JSONObject info = parseJsonParam(jsonStr);
        if (info != null) {
            String content = info.optString("content");
            String title = info.optString("title");
            String fn = info.optString("fn");
            int type = info.optInt("type");
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(fn)) {
                showButtonDialogCancelable(TextUtils.isEmpty(title) ? null : title, content, type == 0 || 2 == type ? getString(StringResources.cancel) : null, type == 0 || 1 == type ? getString(StringResources.ok) : null, new DialogCallback() {

                    @Override
                    public void onCancel() {
                        sendCallback("uhomeoc://thirdparty.openDialog", true, "", "0");
                    }

                    @Override
                    public void onConfirm() {
                        sendCallback("uhomeoc://thirdparty.openDialog", true, "", "1");
                    }
                }, true);

            }
        }
    }

    /**
     * 返回
     */
    protected void goBack() {
        // Closes the screen outright without walking the web history, unlike handleBack.
        finish();
    }

    /**
     * 开始扫一扫
     */
    protected void scanQrCode(String jsonStr) {
        // The scan screen opens under code 21012 only after camera permission is granted, and a
        // denied request sends nothing. onActivityResult answers with the result_code text, or
        // with a failure when that text is empty.
        JSONObject info = parseJsonParam(jsonStr);
        if (info != null) {
            //Require permissions
            PermissionRequest request = PermissionRequest.of(this);
            request.camera();
            request.request(new PermissionCallback() {

                @Override
                protected void onSuccess() {
                    Intent intent = new Intent("com.ganglian.uhome.action.COMMON_SCAN");
                    intent.putExtra("sacn_title", getString(StringResources.web_scan));
                    startActivityForResult(intent, 21012);
                }

            });

        }
    }

    private void pay(Map<String, String> map) {
        if (map != null) {
            // A null map does nothing; otherwise payInfo, payCode, payChannel and cbUrl are passed
            // on by name.
            payWithIcbc(map.get("payInfo"), map.get("payCode"), map.get("payChannel"), map.get("cbUrl"));
        }
    }

    /**
     * copy content to clipboard
     *
     * @param value
     */
    private void copyToClipboard(String value) {
        // Copies the string parameter as plain text with no label. The success toast appears only
        // when the clipboard service is available.
        Map<String, String> paramsMap = StringUtil2.getParamMap(value);
        String valueCopy = paramsMap.get("string");
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            ClipData clipData = ClipData.newPlainText(null, valueCopy);
            clipboardManager.setPrimaryClip(clipData);
            showToastRes(StringResources.copy_success);
        }
    }

    /**
     * Answers the fixed page function getCheckPackage with '1' when an installed package name
     * equals pck exactly, and '0' otherwise. It does not use callbackMap.
     */
    private void checkPackage(String pck) {
        PackageManager pckManager = getPackageManager();
        String pckName = pck;
        List<PackageInfo> packageInfos = pckManager.getInstalledPackages(0);
        boolean hasPck = false;
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (pckName.equals(packageInfos.get(i).packageName)) {
                    hasPck = true;
                    break;
                }
            }
        }

        webView.loadUrl("javascript:getCheckPackage('" + (hasPck ? 1 : 0) + "')");
    }

    protected void downloadFile(String url) {

        // Each download creates a new dialog and stores it in loadingDialog4. The task is tagged
        // with this class's name and saved in the downloads directory.
        loadingDialog4 = new ProgressDialog(this);
        loadingDialog4.show();

        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.download(WebH5Activity.class.getName(), url, StoragePaths.getDownloadsDir(), new TaskListener() {
            @Override
            public void onProgress(Progress progress) {

                if (loadingDialog4 != null) {

                    loadingDialog4.setProgress(progress.getPercent());
                }
            }

            @Override
            public void onSuccess(String localPath) {

                if (loadingDialog4 != null) {
                    loadingDialog4.dismiss();
                }

                openFile(localPath);
            }

            @Override
            public void onFailure(DownloadException exception) {

                if (loadingDialog4 != null) {
                    loadingDialog4.dismiss();
                }

                showToastRes(StringResources.download_fail);

            }
        });
    }

    protected void openWXMiniProgram(String jsonStr) {
        // Parameters come from the params= JSON through parseParams. miniProgramType is required
        // and must be an integer string, and path is rewritten by UrlParamUtils like page
        // addresses. The share service is looked up by route path and used only if it implements
        // WXShareApiService.
        Map<String, String> params = parseParams(jsonStr);
        String userName = params.get("userName");
        String path = UrlParamUtils.replaceHeaderTokens(params.get("path"));
        if (params.get("miniProgramType") != null) {
            int miniProgramType = Integer.valueOf(params.get("miniProgramType"));
            Object provider = ARouterHelper.getInstance().build("/third_service/wx/tencent/share").navigation();
            if (provider instanceof WXShareApiService) {
                WXShareApiService impl = (WXShareApiService) provider;
                impl.jumpToWxMiniProgram(0, userName, path, miniProgramType);
            }
        }
    }

    public void openFile(String filePath) {
        // The MIME type comes from the file extension. On API 24 and up, the read-permission flag
        // lets the viewing app open the URI from UriUtils. Any failure shows a toast.
        try {
            String extParts = FileUtils.getExtension(filePath);
            String mimeType = FileUtils.getMimeType(extParts);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = UriUtils.fromFile(new File(filePath));
            intent.setDataAndType(uri, mimeType);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showToast6("打开文件失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes map to features: 222 and 10 are payment results, 1001/1002 are picked
        // images to crop, 1003 is the crop, 3 and 4 are the web view's file chooser, 3333 is the
        // signature, 21012 the scan, and 9999 the files. Code 222 is checked before the null-data
        // test because it reads only resultCode.
        if (222 == requestCode) {
            if (resultCode == RESULT_OK) {
                ToastUtil.showToast("渤海云账本支付成功");
                if( webView != null && !TextUtils.isEmpty(payCallbackUrl)){
                    webView.loadUrl(payCallbackUrl);
                }
            } else {
                ToastUtil.showToast("渤海云账本支付失败");
            }
        } else if (data == null) {
            // For every code except 222, a null data intent returns here, and the page gets no
            // answer.
            return;
        } else if (1001 == requestCode || 1002 == requestCode) {
            if (!SdCardUtils.hasSdCard()) {
                showToast6(getResources().getString(StringResources.sdcard_no_exit));
                return;
            }
            // The picked image path is cropped only if the file exists; the crop result comes back
            // under code 1003.
            String imagePath = data.getStringExtra("PICK_IMAGE_PATH");
            if (!TextUtils.isEmpty(imagePath)) {
                File imgFile = new File(imagePath);
                if (imgFile.exists()) {
                    Uri uri;
                    uri = UriUtils.fromFile(imgFile);
                    cropImage(uri);
                }
            }
        } else if (1003 == requestCode) {//裁剪图片
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap bitmap = extras.getParcelable("data");
                // The cropped bitmap is JPEG-encoded to Base64 and stripped of whitespace so it
                // fits inside the single-quoted JavaScript argument; a line break there would end
                // the string literal.
                String base64Img = bitmapToBase64(bitmap);
                String data64Img = removeWhitespace(base64Img);
                webView.loadUrl("javascript:afterTakePhoto('" + data64Img + "')");
            }
        } else if (3 == requestCode) {
            if (null != webView) {
                // Codes 3 and 4 are handed back to the custom web view's single and multiple file
                // chooser.
                webView.onFileChooserResult(data, resultCode);
            }
        } else if (4 == requestCode) {
            if (null != webView) {
                webView.onFileArrayChooserResult(data, resultCode);
            }
        } else if (3333 == requestCode) {//个人签名
            // uri is the signature image path. base64 is null if the file cannot be read, and then
            // the key is dropped because JSONObject.put with null removes it.
            String outputPath = data.getStringExtra("extra_data1");
            JSONObject exportInfo = new JSONObject();
            try {
                exportInfo.put("uri", outputPath);
                exportInfo.put("base64", encodeFileBase64(outputPath));
                sendCallback("uhomeoc://system.signature", true, "", exportInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                sendCallback("uhomeoc://system.signature", false, "签名失败", null);
            }
        } else if (21012 == requestCode) {//扫一扫
            String contentkey = data.getStringExtra("result_code");
            if (!TextUtils.isEmpty(contentkey)) {
                sendCallback("uhomeoc://thirdparty.scanQrCode", true, "", contentkey);
            } else {
                sendCallback("uhomeoc://thirdparty.scanQrCode", false, "扫描结果为空", "");
            }
        } else if (9999 == requestCode) {
            Bundle extras = data.getExtras();
            if (null == extras) {
                return;
            }
            // Paths are returned only when extra_is_file is present and the list is non-empty;
            // otherwise nothing is sent.
            if (extras.containsKey("extra_is_file")) {
                List<String> paths = data.getStringArrayListExtra("extra_files_path");
                if (paths != null && paths.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (String path : paths) {
                        array.put(path);
                    }
                    sendCallback("uhomeoc://system.takeFiles", true, "", array);
                }
            }

        } else if (10 == requestCode) {
            // pay_result is compared ignoring case. success loads payCallbackUrl, while fail and
            // cancel show toasts; msg itself is only logged.
            String str = data.getExtras().getString("pay_result");
            String msg = "";
            if ("success".equalsIgnoreCase(str)) {
                if (webView != null && !TextUtils.isEmpty(payCallbackUrl)) {
                    webView.loadUrl(payCallbackUrl);
                }
                msg = "支付成功";
            } else if ("fail".equalsIgnoreCase(str)) {
                msg = "支付失败！";
                showToast6("支付失败！");
            } else if ("cancel".equalsIgnoreCase(str)) {
                msg = "用户取消了支付";
                showToast6("用户取消了支付");
            }

            Logger.debug("WebH5Activity", "msg == " + msg + ", str == " + str);
        }
    }

    /**
     * 获取cookie
     *
     * @param value
     */
    private void getCookie(String value) {
        // The callback is stored under the full request URL, so the sendCallback calls below,
        // which pass that same URL, match this exact request.
        Map<String, String> paramsMap = StringUtil2.getQueryParams(value);
        if (paramsMap != null) {
            String fn = paramsMap.get("fn");
            if (!TextUtils.isEmpty(fn)) {
                if (callbackMap == null)
                    callbackMap = new LinkedHashMap<>();
                callbackMap.put(value, fn);
            }
        }

        // Only pages on the host the app opened, or the app's own host, get the cookies.
        if (!isOpenedSite()) {
            // Pages failing the host check get code "0" with no data. Allowed pages receive the
            // persistent cookie list as data.
            sendCallback(value, false, "", null);
            return;
        }
        sendCallback(value, true, "", PersistentCookieStore.getInstance().getCookieList());
    }

    /** Whether the page shown is on the host the app opened, or on the app's own host. */
    private boolean isOpenedSite() {
        String pageHost = webView != null && webView.getUrl() != null ? Uri.parse(webView.getUrl()).getHost() : null;
        return pageHost != null && (pageHost.equals(Uri.parse(String.valueOf(currentUrl)).getHost())
                || pageHost.equals(Uri.parse(AppConfig.baseUrl).getHost()));
    }

    public static String getBaseUrl(String url) {
        String baseUrl = "";
        if (!TextUtils.isEmpty(url)) {
            String scheme = "";
            if (url.startsWith("http")) {
                String[] parts = url.split("//");
                if (parts.length != 0) {
                    scheme = parts[0];
                }
            }
            try {
                baseUrl = scheme + "//" + Uri.parse(url).getHost();
            } catch (Exception e) {
            }
        }
        return baseUrl;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button and the title both go through handleBack, so the web history is walked
        // before the activity closes.
        if (id == ResourceIds.back_btn || id == ResourceIds.LButton) {//返回操作
            handleBack();

        } else if (ResourceIds.home_service_recomend_title == id) {//选项卡切换，加载对应的url
            // Tab clicks load the address layoutHeaderTabs stored in the tag, then restyle: the
            // clicked tab gets Txt_1_R_30 and every other tab Txt_2_R_30. The selection index
            // moves only when there are two or more tabs.
            Object url = v.getTag();
            if (url != null) {
                String urlstr = String.valueOf(url);
                webView.loadUrl(urlstr);
            }

            if (tabsView != null) {
                int childCount = tabsView.getChildCount();
                TextView tv = (TextView) v;
                for (int i = 0; i < childCount; i++) {
                    if (v == tabsView.getChildAt(i)) {
                        if (childCount > 1) {//选项卡长度大于1才需要更新标志
                            tabsView.setSelectIndex(i);
                        }
                        ((TextView) tabsView.getChildAt(i)).setTextAppearance(this, StyleResources.Txt_1_R_30);
                    } else {
                        ((TextView) tabsView.getChildAt(i)).setTextAppearance(this, StyleResources.Txt_2_R_30);
                    }
                }
                tabsView.invalidate();
            }
        } else if (id == ResourceIds.share_btn) {
            // Needs both values from setSharePara. The popup uses a fixed content string, the
            // current page address and the three default channels.
            if (TextUtils.isEmpty(shareIcon) || TextUtils.isEmpty(shareTitle)) {
                return;
            }
            shareDialog = new SharePopup(this, shareTitle, getString(StringResources.points_share_content), "https://pic.example" + shareIcon, webView.getUrl(), "", new ShareChanel[]{ShareChanel.SHARE_CHANEL_WEICHAT, ShareChanel.SHARE_CHANEL_PYQ, ShareChanel.SHARE_CHANEL_QQ}, null);
            if (!shareDialog.isShowing() && !isFinishing()) {
                shareDialog.showAtLocation((View) findViewById(ResourceIds.layout), Gravity.BOTTOM, 0, 0);
            }
        } else if (id == ResourceIds.web_close) {
            finish();
        }
    }

    /**
     * javascript interface
     */
    final class UhomeJsBridge {
        /**
         * Methods of the uhome object seen by the page. The web view calls them off the main
         * thread, so each method that touches views or the activity posts a Runnable to handler.
         */
        @JavascriptInterface
        public void showProgressDialog(final String msg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog(true, msg);
                    displayLoadingDialog();
                }
            });
        }

        @JavascriptInterface
        public void closeProgressDialog() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                }
            });
        }

        @JavascriptInterface
        public void showToast(final String msg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast6(msg);
                }
            });
        }

        @JavascriptInterface
        public void uploadPhoto() {
        }

        @JavascriptInterface
        public void clickTakePhoto(int choice) {
            // choice is ignored. The picker opens with camera code 1002, album code 1001 and a
            // limit of one image.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showPicPopup(1002, 1001, 1);
                }
            });

        }

        @JavascriptInterface
        public void finishPage() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void refresh() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Reloads currentUrl as rewritten by loadPage, not the page shown now.
                    webView.loadUrl(currentUrl);
                }
            });

        }

        @JavascriptInterface
        public void updateTitle(final String title) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    TextUtils.isEmpty(title);
                }
            });
        }

        @JavascriptInterface
        public void loginFailture(String errorMsg) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Ends the session from the page: push is stopped (a missing push module is
                    // only printed), then the GOIN_ACTION screen starts in a new task from the
                    // application context with extra_from 14.
                    try {
                        ModuleRouter.getPushService().stopPush();
                    } catch (NoSdkImplementException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(AppActions.GOIN_ACTION);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("extra_from", 14);
                    AppInitializer.getContext().startActivity(intent);
                }
            });

        }

        @JavascriptInterface
        public void getCommunityId() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // This and the two getters below answer fixed page functions, and only when
                    // isOpenedSite passes. The value is placed inside single quotes in the
                    // JavaScript call.
                    if (isOpenedSite())
                        webView.loadUrl("javascript:getCommunityIdCB('" + UserDataStore.getInstance().getUser().communityId + "')");
                }
            });
        }

        @JavascriptInterface
        public void getNumber() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isOpenedSite())
                        webView.loadUrl("javascript:getNumberCB('" + UserDataStore.getInstance().getUser().tel + "')");
                }
            });
        }

        @JavascriptInterface
        public void getName() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isOpenedSite())
                        webView.loadUrl("javascript:getNameCB('" + UserDataStore.getInstance().getUser().name + "')");
                }
            });
        }

        @JavascriptInterface
        public void getHouseList() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Pages failing the host check get nothing. No houses gives
                    // afterGetHouseList('null'); otherwise the page gets
                    // {"data":[{"houseId":..,"name":..}]}, with name taken from houseInfo. A house
                    // that fails to serialise is skipped.
                    if (!isOpenedSite())
                        return;
                    List<HouseInfo> list = UserDataStore.getInstance().getOwnerHouseList();
                    if (list == null || list.size() <= 0) {
                        webView.loadUrl("javascript:afterGetHouseList('null')");
                        return;
                    }

                    JSONArray jsonArray = new JSONArray();
                    JSONObject json = new JSONObject();
                    if (list != null && list.size() > 0) {
                        for (HouseInfo info : list) {
                            try {
                                JSONObject temp = new JSONObject();
                                temp.put("houseId", info.houseId);
                                temp.put("name", info.houseInfo);
                                jsonArray.put(temp);
                            } catch (JSONException e) {
                            }

                        }
                        try {
                            json.put("data", jsonArray);
                            webView.loadUrl("javascript:afterGetHouseList('" + json.toString() + "')");
                            Logger.debug("WebH5Activity", json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        webView.loadUrl("javascript:afterGetHouseList('null')");
                    }
                }
            });


        }

        @JavascriptInterface
        public void cancelPhoto(String cid) {

        }

        @JavascriptInterface
        public void openImage(String url) {
            // Called by the handlers that injectImageClick adds, and opens the viewer at the
            // single image. Unlike the other bridge methods, it does not post to handler.
            ArrayList<String> imgUrls = new ArrayList<>();
            imgUrls.add(url);
            JumpUtils.openImageViewer(imgUrls, 0);
        }

        /**
         * 获取应用中指定的app是否安装
         */
        @JavascriptInterface
        public void checkPackageName(final String pck) {
            // The package scan and the page call run on the main thread through handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    checkPackage(pck);
                }
            });

        }
    }

    /**
     * handle back key
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are consumed and routed through handleBack. Other keys return false
        // without reaching the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        } else {
            return false;
        }

        return true;
    }

    /**
     * handle back
     */
    private void handleBack() {
        // Checks run in order. The error page closes the activity. With history, a visible tab bar
        // of two or more tabs jumps to the entry for currentUrl, a survey address closes, and
        // anything else goes back one page. Without history the activity closes.
        if (webView == null) {
            finish();
        } else {
            if ("file:///android_asset/error_web.html".equals(webView.getUrl())) {
                finish();
            }
            if (webView.canGoBack()) {
                if (tabsView != null && tabsView.getVisibility() == View.VISIBLE && tabsView.getChildCount() > 1) {
                    int index = 0;
                    WebBackForwardList backForwardList = webView.copyBackForwardList();
                    // Searches from the newest entry for currentUrl. For example, with five
                    // entries, currentUrl at index 1 and index 4 shown, goBackOrForward(1 - 4)
                    // moves back three entries. If currentUrl is not found, index stays 0, the
                    // oldest entry.
                    for (int i = backForwardList.getSize() - 1; i >= 0; i--) {
                        String url = backForwardList.getItemAtIndex(i).getUrl();
                        if (currentUrl.equals(url)) {
                            index = i;
                            break;
                        }
                    }
                    webView.goBackOrForward(index - backForwardList.getCurrentIndex());
                } else if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains(AppConfig.surveyPath)) {//增加调研跳转
                    finish();
                } else {
                    webView.goBack();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // For the four upload action ids, this sends the uploadFiles answer with code "0" and the
        // response description. Every other request goes to the base class.
        if (UploadRequest.multiUpload == request.getActionId() ||
                UploadRequest.uploadMultipartFile == request.getActionId()||
                UploadRequest.multiUploadCdn == request.getActionId() ||
                UploadRequest.uploadMultipartFileCdn == request.getActionId()) {
            sendCallback("uhomeoc://system.uploadFiles", false, response.getResultDesc(), "");
        }else{
            super.onSuccess2(request, response);
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        // For THIRD_ORDER_PAY, result code 0 with data hands the WXPayRespInfo to PayUtil.wxPay.
        // Code 0 without data shows a pay-failure toast, and other codes show the response
        // description when there is one.
        if (request.getActionId() == PayRequest.THIRD_ORDER_PAY) {
            if (response.getResultCode() == 0) {
                if (response.getResultData() != null) {
                    WXPayRespInfo respInfo = (WXPayRespInfo) response.getResultData();
                    PayUtil.wxPay(respInfo);
                } else {
                    showToast6(getResources().getString(StringResources.hs_pay_fail));
                }
            } else {
                if (response.getResultDesc() != null) {
                    showToast6(response.getResultDesc());
                }
            }
        } else if (request.getActionId() == PayRequest.THIRD_ORDER_PAY_METHOD_LIST) {//支付方式列表
            String resultMsg = response.getResultDesc();
            String payChannel = "";

            if (response.getResultCode() == 0) {
                if (response.getResultData() != null) {

                    ArrayList<PaymentMethodInfo> infos = (ArrayList<PaymentMethodInfo>) response.getResultData();
                    if (infos != null && infos.size() > 0) {

                        // Only the method with id "3" is used. For example, ids 1, 3 and 5 pick
                        // "3", while ids 1 and 2 show the not-opened toast and stop.
                        for (PaymentMethodInfo info : infos) {
                            if ("3".equals(info.id)) {
                                payChannel = info.id;
                                break;
                            }
                        }

                        if (TextUtils.isEmpty(payChannel)) {
                            showToast6("暂未开通支付方式");
                            return;
                        }

                        // The second request carries the orderId saved by goPayList and the chosen
                        // method id.
                        Map<String, String> paraMap = new HashMap<>();
                        paraMap.put("orderId", orderId);
                        paraMap.put("payMethod", payChannel);
                        createRequest(PayResponseParser.getInstance(), PayRequest.THIRD_ORDER_PAY, paraMap);


                    } else {
                        resultMsg = TextUtils.isEmpty(resultMsg) ? "暂未开通支付方式" : resultMsg;
                        showToast6(resultMsg);
                    }
                }
            } else {
                resultMsg = TextUtils.isEmpty(resultMsg) ? "获取支付方式失败" : resultMsg;
                showToast6(resultMsg);
            }
        } else if (UploadRequest.multiUpload == request.getActionId() ||
                UploadRequest.uploadMultipartFile == request.getActionId()||
                UploadRequest.multiUploadCdn == request.getActionId() ||
                UploadRequest.uploadMultipartFileCdn == request.getActionId()) {
            if (response.getResultCode() == 0) {
                if (response.getResultData() != null) {
                    // Upload reply data is a comma-separated string, returned to the page as
                    // {"urls":[...]}. For example, "u1,u2" gives {"urls":["u1","u2"]}.
                    String ids = (String) response.getResultData();
                    String[] idArray = ids.split(",");
                    JSONObject json = new JSONObject();
                    JSONArray jary = new JSONArray();
                    for (String id : idArray) {
                        jary.put(id);
                    }
                    try {
                        json.put("urls", jary);
                        sendCallback("uhomeoc://system.uploadFiles", true, response.getResultDesc(), json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                sendCallback("uhomeoc://system.uploadFiles", false, response.getResultDesc(), "");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FaceRecognitionSuccessResult result) {
        // The data map's success, response and data entries become the uploadFiles answer. A
        // missing or wrongly typed entry throws, and the exception is only printed.
        if (result.getData() instanceof Map) {
            try {
                Map<String,Object> data = (Map<String,Object>) result.getData();
                sendCallback("uhomeoc://system.uploadFiles",(Boolean) data.get("success"),(String)data.get("response"),data.get("data"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApiResult result) {
        // WeChatPayResult status 0 only sets needsReload. The callback URL is loaded in onResume,
        // once this activity is in front again.
        if (result instanceof WeChatPayResult) {
            WeChatPayResult cr = (WeChatPayResult) result;
            int status = (Integer) cr.getData();
            if (status == 0) {//微信支付成功
                needsReload = true;
            }
        } else if ((result instanceof UnionPayResult) && (result.getData() instanceof UnionPayResult.PayDetail)) {
            // The detail's orderId is compared with "0000" as the result code, and on a match
            // payCallbackUrl is loaded. Otherwise amount is parsed as JSON for resultMsg; when
            // that parse gives null, amount is shown as is.
            UnionPayResult payResult = (UnionPayResult) result;

            UnionPayResult.PayDetail payData = (UnionPayResult.PayDetail) payResult.getData();
            String code = payData.orderId;
            String amount = payData.amount;
            String msg = "";
            if ("0000".equals(code)) {
                msg = "pay succeed.";
                Logger.debug("WebH5Activity", msg);
                if( webView != null && !TextUtils.isEmpty(payCallbackUrl)){
                    webView.loadUrl(payCallbackUrl);
                }

            } else {
                JSONObject json = PayUtil.parseJsonObject(amount);
                if (json != null) {
                    msg = json.optString("resultMsg");
                    showToast6(msg);
                    Logger.error("WebH5Activity", "resultCode == " + code);
                } else {
                    msg = "pay not succeed.";
                    Logger.debug("WebH5Activity", msg);
                    showToast6(amount);
                }
            }
        }
    }

    /**
     * Set by a successful WeChatPayResult and consumed once by onResume.
     */
    private boolean needsReload;

    /**
     * application resume
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needsReload) {
            // Cleared before loading so that a later resume does not load the callback address
            // again.
            needsReload = false;
            if (webView != null && !TextUtils.isEmpty(payCallbackUrl)) {
                webView.loadUrl(payCallbackUrl);
            }
        }
    }

    /**
     * application destroy
     */
    @Override
    protected void onDestroy() {
        // Unregisters first so no event reaches a destroyed web view. The web view is detached
        // from rootLayout and stopped before destroy, and the payment services are released
        // afterwards.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            rootLayout.removeView(webView);
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
        }

        Object provider = ARouterHelper.getInstance().build("/third_service/wx/tencent/pay").navigation();
        if (provider instanceof WXPayApiService) {
            WXPayApiService imp = (WXPayApiService) provider;
            imp.destroy();
        }

        PayUtil.destroyQmfPay();
        PayUtil.destroyIcbcPay();
        super.onDestroy();
    }

    /**
     * 带有参数的协议解析
     *
     * @param jsonStr
     * @return
     */
    private JSONObject parseJsonParam(String jsonStr) {
        // The request URL is URL-decoded, and everything after the first '=' is parsed as one JSON
        // object. For example, ...?params=%7B%22fn%22%3A%22cb%22%7D decodes to
        // ...?params={"fn":"cb"}, yielding {"fn":"cb"} and storing cb under the decoded URL. No
        // '=' or bad JSON returns null, and callers then do nothing.
        JSONObject ret = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            jsonStr = URLDecoder.decode(jsonStr);
            if (jsonStr.contains("=")) {//?params=注意大小写
                String paramStr = jsonStr.substring(jsonStr.indexOf("=") + 1);
                try {
                    JSONObject json = new JSONObject(paramStr);
                    String fn = json.optString("fn");
                    if (!TextUtils.isEmpty(fn)) {
                        if (callbackMap == null)
                            callbackMap = new LinkedHashMap<>();
                        callbackMap.put(jsonStr, fn);
                    }
                    ret = json;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * isTransparent=1 shows the floating back button and hides the header and tabs; any other
     * value shows both. hasShare is applied only when present, so without it the share button
     * keeps its state. The tabs are then rebuilt from title, urls and selected.
     */
    private void applyHeaderConfig(Map<String, String> paramsMap) {
        if (paramsMap != null) {
            LinearLayout layout = (LinearLayout) findViewById(ResourceIds.home_service_view);
            if (paramsMap.containsKey("isTransparent") && "1".equals(paramsMap.get("isTransparent"))) {
                findViewById(ResourceIds.back_btn).setVisibility(View.VISIBLE);

                findViewById(ResourceIds.home_service_header).setAlpha(0);
                findViewById(ResourceIds.home_service_header).setVisibility(View.GONE);
                if (null != tabsView)
                    tabsView.setVisibility(View.GONE);
            } else {
                findViewById(ResourceIds.back_btn).setVisibility(View.GONE);
                //恢复显示titlBar
                findViewById(ResourceIds.home_service_header).setAlpha(1);
                findViewById(ResourceIds.home_service_header).setVisibility(View.VISIBLE);
                if (null != tabsView)
                    tabsView.setVisibility(View.VISIBLE);
            }

            if (paramsMap.containsKey("hasShare")) {
                if ("1".equals(paramsMap.get("hasShare"))) {
                    findViewById(ResourceIds.share_btn).setVisibility(View.VISIBLE);
                } else {
                    findViewById(ResourceIds.share_btn).setVisibility(View.GONE);
                }
            }

            //标题
            if (null != tabsView && !"1".equals(paramsMap.get("isTransparent")))
                tabsView.setVisibility(View.VISIBLE);
            layoutHeaderTabs(paramsMap);
            findViewById(ResourceIds.home_service_header).invalidate();
        }
    }

    @SuppressLint("NewApi")
    private void layoutHeaderTabs(Map<String, String> paramsMap) {
        // For example, title=A,B&urls=a.html,b.html&selected=2 builds two tabs, sets selection
        // index 1, styles B as selected and tags A with baseUrl plus /h5/homeService/a.html. A
        // single title still clears the header text but leaves the selection index unchanged.
        if (null == tabsView) {
            return;
        }
        tabsView.removeAllViews();
        if (paramsMap == null) {
            return;
        }
        String titleStr = paramsMap.get("title");
        String urlStr = paramsMap.get("urls");
        String selectedStr = paramsMap.get("selected");//当前标签页序号，从1开始
        selectedStr = TextUtils.isEmpty(selectedStr) ? "1" : selectedStr;
        if (!TextUtils.isEmpty(titleStr)) {
            titleView.setText("");
            String[] titles = titleStr.split(",");
            String[] urlStrs = null;
            if (!TextUtils.isEmpty(urlStr)) {
                urlStrs = urlStr.split(",");
            }
            if (titles.length > 1) {
                tabsView.setSelectIndex(Integer.parseInt(selectedStr) - 1);
            }
            for (int i = 0; i < titles.length; i++) {
                TextView tv = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.setLayoutParams(params);
                tv.setText(titles[i]);
                tv.setId(ResourceIds.home_service_recomend_title);
                tv.setOnClickListener(this);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                if (Integer.parseInt(selectedStr) - 1 == i) {
                    tv.setTextAppearance(this, StyleResources.Txt_1_R_30);
                } else {
                    tv.setTextAppearance(this, StyleResources.Txt_2_R_30);
                }
                // urls pair with titles by position. Titles beyond the url list get no tag, so
                // clicking them only restyles the tabs.
                if (urlStrs != null && i < urlStrs.length) {
                    tv.setTag(AppConfig.baseUrl + "/h5/homeService/" + urlStrs[i]);
                }
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) tv.getLayoutParams();
                params1.gravity = Gravity.CENTER;
                params1.rightMargin = 40;
                tabsView.addView(tv);
            }
            tabsView.invalidate();
        }
    }

    protected void pickPhoto(int selectType, int number, int uploadImgCode) {

        // selectType 0 shows the camera-or-album popup with the same code for both choices. 1
        // captures a photo, and 2 selects up to number images.
        if ((selectType == 0)) {
            showPicPopup(uploadImgCode, uploadImgCode, number);
        } else if (1 == selectType) {
                    Taotie.from(WebH5Activity.this)
                            .capture()
                            .deliverResult(uploadImgCode, new Taotie.ResultCallback() {
                                @Override
                                public void onResult(int code, ArrayList<ImageInfo> result) {
                                    // Each image becomes {"uri":path,"base64":...}. Code 7777
                                    // answers system.camera and any other code answers
                                    // thirdparty.takePhoto. A null or empty result sends nothing
                                    // and leaves the fn stored.
                                    if (result != null && result.size() > 0) {
                                        List<String> paths = new ArrayList<>();
                                        for (ImageInfo info : result) {
                                            paths.add(info.getUrl());
                                        }
                                        if (paths.size() > 0) {
                                            JSONArray array = new JSONArray();
                                            for (String path : paths) {
                                                JSONObject exportInfo = new JSONObject();
                                                try {
                                                    exportInfo.put("uri", path);
                                                    exportInfo.put("base64", encodeFileBase64(path));
                                                    array.put(exportInfo);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            sendCallback(7777 != code ? "uhomeoc://thirdparty.takePhoto" : "uhomeoc://system.camera", true, "", array);
                                        } else {
                                            sendCallback(7777 != code ? "uhomeoc://thirdparty.takePhoto" : "uhomeoc://system.camera", false, "获取照片失败", null);
                                        }
                                    }
                                }
                            });

        } else if (2 == selectType) {
                    Taotie.from(WebH5Activity.this)
                            .selectMore(number)
                            .deliverResult(uploadImgCode, new Taotie.ResultCallback() {
                                @Override
                                public void onResult(int code, ArrayList<ImageInfo> result) {
                                    if (result != null && result.size() > 0) {
                                        List<String> paths = new ArrayList<>();
                                        for (ImageInfo info : result) {
                                            paths.add(info.getUrl());
                                        }
                                        if (paths.size() > 0) {
                                            JSONArray array = new JSONArray();
                                            for (String path : paths) {
                                                JSONObject exportInfo = new JSONObject();
                                                try {
                                                    exportInfo.put("uri", path);
                                                    exportInfo.put("base64", encodeFileBase64(path));
                                                    array.put(exportInfo);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            sendCallback(7777 != code ? "uhomeoc://thirdparty.takePhoto" : "uhomeoc://system.camera", true, "", array);
                                        } else {
                                            sendCallback(7777 != code ? "uhomeoc://thirdparty.takePhoto" : "uhomeoc://system.camera", false, "获取照片失败", null);
                                        }
                                    }
                                }
                            });
        }
    }
    private void showPicPopup(final int cameraResultCode, final int albumResultCode, final int maxCount) {
        // The camera choice captures under cameraResultCode and the album choice allows up to
        // maxCount under albumResultCode; cancel does nothing. Answers are built the same way as
        // in pickPhoto.
        SelectPicTypePopupWindow mSelectPicPop = new SelectPicTypePopupWindow(WebH5Activity.this,
                new SelectPicTypeListener() {
                    @Override
                    public void onTakePhoto() {
                                Taotie.from(WebH5Activity.this)
                                        .capture()
                                        .deliverResult(cameraResultCode, new Taotie.ResultCallback() {
                                            @Override
                                            public void onResult(int code, ArrayList<ImageInfo> result) {
                                                if (result != null && result.size() > 0) {
                                                    List<String> paths = new ArrayList<>();
                                                    for (ImageInfo info : result) {
                                                        paths.add(info.getUrl());
                                                    }
                                                    if (paths.size() > 0) {
                                                        JSONArray array = new JSONArray();
                                                        for (String path : paths) {
                                                            JSONObject exportInfo = new JSONObject();
                                                            try {
                                                                exportInfo.put("uri", path);
                                                                exportInfo.put("base64", encodeFileBase64(path));
                                                                array.put(exportInfo);
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        sendCallback(7777 != code ? "uhomeoc://thirdparty.takePhoto" : "uhomeoc://system.camera", true, "", array);
                                                    } else {
                                                        sendCallback(7777 != code ? "uhomeoc://thirdparty.takePhoto" : "uhomeoc://system.camera", false, "获取照片失败", null);
                                                    }
                                                }
                                            }
                                        });


                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onPickAlbum() {
                                Taotie.from(WebH5Activity.this)
                                        .selectMore(maxCount)
                                        .deliverResult(albumResultCode, new Taotie.ResultCallback() {
                                            @Override
                                            public void onResult(int code, ArrayList<ImageInfo> result) {
                                                if (result != null && result.size() > 0) {
                                                    List<String> paths = new ArrayList<>();
                                                    for (ImageInfo info : result) {
                                                        paths.add(info.getUrl());
                                                    }
                                                    if (paths.size() > 0) {
                                                        JSONArray array = new JSONArray();
                                                        for (String path : paths) {
                                                            JSONObject exportInfo = new JSONObject();
                                                            try {
                                                                exportInfo.put("uri", path);
                                                                exportInfo.put("base64", encodeFileBase64(path));
                                                                array.put(exportInfo);
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        sendCallback(7777 != code ? "uhomeoc://thirdparty.takePhoto" : "uhomeoc://system.camera", true, "", array);
                                                    } else {
                                                        sendCallback(7777 != code ? "uhomeoc://thirdparty.takePhoto" : "uhomeoc://system.camera", false, "获取照片失败", null);
                                                    }
                                                }
                                            }
                                        });

                    }
                });
        mSelectPicPop.clearAndDismiss();
    }

    private void payWithIcbc(String data, String pay_code, String payChannel, String callBackUrl) {
        // payCallbackUrl is replaced before paying so that the result callbacks below load the new
        // address. icbcPayResult loads it only on tranCode "1" and always toasts tranMsg; onResp
        // loads it on "9000", shows a cancel toast on "6001" and a failure toast otherwise.
        this.payCallbackUrl = callBackUrl;
        Logger.error("TAG", "回调地址：" + callBackUrl);
        PayUtil.payHs(this, data, pay_code, payChannel, new ICBCPayApiService.ICBCPayResultCallBack() {
            @Override
            public void icbcPayResult(ICBCPayResultData resultData) {
                if (resultData != null) {
                    if ("1".equals(resultData.tranCode) && webView != null
                            && !TextUtils.isEmpty(payCallbackUrl)) {
                        webView.loadUrl(payCallbackUrl);
                    }
                    showToast6(resultData.tranMsg);
                }
            }

            @Override
            public void onResp(String resultCode) {
                if ("9000".equals(resultCode)) {
                    ToastUtil.showToast("支付成功");
                    if (webView != null && !TextUtils.isEmpty(payCallbackUrl)) {
                        webView.loadUrl(payCallbackUrl);
                    }
                } else if ("6001".equals(resultCode)) {
                    ToastUtil.showToast("支付取消");
                } else {
                    ToastUtil.showToast("支付失败");
                }
            }
        });
    }

    /**
     * Reads the file in 1000-byte chunks and encodes it with Base64.DEFAULT, then removes the line
     * breaks DEFAULT inserts every 76 output characters, giving a single line. Any IOException,
     * including a missing file, returns null.
     */
    private String encodeFileBase64(String path) {
        File file = new File(path);
        FileInputStream inputFile = null;
        try {
            inputFile = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream(1000);

            byte[] buffer = new byte[1000];
            int n = -1;
            while ((n = inputFile.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            inputFile.close();

            output.close();

            return Base64.encodeToString(output.toByteArray(), Base64.DEFAULT).replace("\n", "");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputFile != null) {
                try {
                    inputFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 剪切图片
     */
    private void cropImage(Uri imageUri) {
        // Crops to 176 by 176. The result comes back under code 1003, where the bitmap is sent to
        // afterTakePhoto.
        ImageUtils.cropImage(this, imageUri, 1003, 176, 176);
    }

    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 50 keeps the string short. DEFAULT output contains line breaks, which
        // removeWhitespace strips before use.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        byte[] appicon = baos.toByteArray();// 转为byte数组

        return Base64.encodeToString(appicon, Base64.DEFAULT);

    }

    public String removeWhitespace(String content) {
        String dest = "";
        if (!TextUtils.isEmpty(content)) {
            // The \s* alternative also matches empty spans, but replacing those with nothing
            // changes nothing, so the net effect is removing every whitespace character. For
            // example, "ab c\n" becomes "abc"; null or empty input returns an empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(content);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * send js
     *
     * @param value
     * @param result
     * @param msg
     */
    protected void sendCallback(String value, boolean result, String msg, Object data) {
        if (callbackMap != null && callbackMap.size() > 0) {
            Iterator<String> iter = callbackMap.keySet().iterator();
            String key = "";
            while (iter.hasNext()) {
                key = iter.next();
                if (key.contains(value)) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("code", result ? "1" : "0");
                        json.put("message", msg);
                        json.put("data", data);
                        if (webView != null) {
                            Logger.debug("");
                            String url = "javascript:" + callbackMap.get(key) + "(" + json.toString() + ")";
                            webView.loadUrl(url);
                        }
                        // The entry is removed even when the web view is gone, so each stored fn
                        // is called at most once.
                        iter.remove();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }

    }


    /**
     * Required by WeakHandler.MessageCallback. Nothing is sent as a message here, since handler is
     * used only through post.
     */
    @Override
    public void onMessage(Message msg) {

    }


}
