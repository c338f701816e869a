/*
 * Shows the electronic bill agreement page in a WebView and records the user's choice for one
 * house. Stored network cookies are copied into the WebView before the agreement page under
 * AppConfig.baseUrl is loaded. The agree and decline buttons are shown once a page finishes
 * loading, and either one sends setNoPaperByHouseId for the house id passed in "extra_data1". A
 * reply with result code 0 returns that id with RESULT_OK and closes the screen. Links with the
 * userInfo.get bridge prefix are not loaded; instead they are answered by calling a JavaScript
 * function on the page with selected fields of the login user.
 */
package com.welvaza.pay.moudle.bill.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.userdata.UserDataStore;
import app.client.pay.module.R;
import app.bill.api.PaymentApiRequest;
import app.bill.response.BillResponseParser;
import app.core.crash.Logger;

import com.framework.lib.net.cookie.PersistentCookieStore;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.StringUtil2;
import com.framework.net.Cookie;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.ClientType;
import com.welvaza.baselib.utils.DeviceInfo;
import com.welvaza.baselib.view.webview.CustomWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:账单电子协议界面
 */


public class BillProtocolActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Parent of the WebView, used in onDestroy to detach it.
     */
    private LinearLayout rootLayout = null;

    private CustomWebView webView = null;
    private ProgressBar progressBar;


    /**
     * Must run before initWebView, which uses the webView and progressBar looked up here.
     */
    private void initViews() {

        rootLayout = (LinearLayout) findViewById(R.id.layout);
        webView = (CustomWebView) findViewById(R.id.html_content);

        Button mBackBtn = (Button) findViewById(R.id.LButton);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        mBackBtn.setText(R.string.bill_protocol_title);
        mBackBtn.setOnClickListener(this);
        mBackBtn.setVisibility(View.VISIBLE);

        showLoadingRes(true, R.string.creating);

        findViewById(R.id.web_close).setOnClickListener(this);

    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebView() {
        findViewById(R.id.agree).setOnClickListener(this);

        findViewById(R.id.noAgree).setOnClickListener(this);

        webView.setWebViewHandlerListener(new CustomWebView.WebViewListener() {
            @Override
            public boolean onJsAlert2(WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading2(WebView view, String url) {
                // Every URL is consumed here, since true is always returned. tel, mailto and geo
                // links go to another app via ACTION_VIEW, and a missing handler is only logged.
                // Bridge URLs are answered by handleBridgeCall. Any other URL is loaded in this
                // same view, with the progress bar shown.
                if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("geo:")) {
                    //handle telephone numbers, mail and geo position
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("uhomeoc://userInfo.get")) {
                    handleBridgeCall(url);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedTitle2(WebView view, String title) {
            }

            // Any load error replaces the page with the bundled error_web.html asset.
            @Override
            public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {
                //离线包
                webView.loadUrl("file:///android_asset/error_web.html");
            }

            @Override
            public void onPageStarted2(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished2(WebView view, String url) {
                // The agree and decline buttons are made visible each time a page finishes
                // loading.
                findViewById(R.id.agree).setVisibility(View.VISIBLE);
                findViewById(R.id.noAgree).setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressChanged2(WebView view, int newProgress) {

                progressBar.setProgress(newProgress);
                // The bar hides at 100. shouldOverrideUrlLoading2 shows it again for the next
                // in-app link.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        //设置cookie
        List<Cookie> list = PersistentCookieStore.getInstance().getCookieList();
        // Cookies are reduced to name/value pairs, so a name that occurs twice keeps its later
        // value.
        Map<String, String> cookieValues = new HashMap<String, String>();
        for (Cookie c : list) {
            cookieValues.put(c.name(), c.value());
        }
        // The sync manager is created before the CookieManager is used. All existing WebView
        // cookies are removed before the stored ones are set for AppConfig.baseUrl and the
        // agreement page loads.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        webView.setCookies(cookieValues, AppConfig.baseUrl);


        webView.loadUrl(AppConfig.baseUrl + "h5/agreement/index.html");
    }

    /**
     * 处理webview桥接调用，把所需的用户信息回传给页面
     *
     * @param bridgeUrl 桥接调用地址，携带fn与para参数
     */
    private void handleBridgeCall(String bridgeUrl) {
        // The para value must be a JSON array of requested key names, and fn names the page
        // function to call back. A string key found in the login user JSON is copied, except
        // "password", which is never returned. Otherwise "deviceId" and "communityId" are filled
        // from the device and the current user, and other keys and non-string entries are skipped.
        // For example, ["password","deviceId"] returns deviceId, source and versionCode only.
        Map<String, String> query = StringUtil2.parseUrlParams(bridgeUrl);
        if (query != null) {
            String paraStr = query.get("para");
            if (!TextUtils.isEmpty(paraStr)) {
                try {
                    JSONArray requestPara = new JSONArray(paraStr);
                    // An empty array, or a JSONException from parsing, means no callback is sent
                    // at all.
                    if (requestPara.length() != 0) {
                        String userInfo = UserDataStore.getInstance().getLoginUserInfo();

                        JSONObject userJson = new JSONObject(userInfo);
                        JSONObject returnPara = new JSONObject();
                        for (int i = 0; i < requestPara.length(); i++) {
                            if (requestPara.get(i) instanceof String) {
                                String key = (String) requestPara.get(i);
                                if (userJson.has(key) && !"password".equals(key)) {
                                    returnPara.put(key, userJson.optString(key));
                                } else if ("deviceId".equals(key)) {
                                    returnPara.put("deviceId", DeviceInfo.getDeviceId());
                                } else if ("communityId".equals(key)) {
                                    returnPara.put("communityId", UserDataStore.getInstance().getUser().communityId);
                                }
                            }
                        }
                        returnPara.put("source", ClientType.getClientType());
                        returnPara.put("versionCode", DeviceInfo.getVersionCode());
                        callJavascript(query.get("fn"), returnPara);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        // On API 28 and above, the WebView data directory gets the suffix "_other". If that call
        // throws IllegalStateException, the error is logged and the layout id is still returned.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                com.tencent.smtt.sdk.WebView.setDataDirectorySuffix("_other");
            } catch (IllegalStateException e) {
                Logger.error(e);
            }
        }
        return R.layout.bill_protocol;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button and web_close both close the screen without setting a result.
        if (R.id.LButton == id || R.id.web_close == id) {
            finish();
        } else if (R.id.noAgree == id) {
            // Decline sends noPaperFlag "2" and agree sends "1". Both read the house id as an int
            // from "extra_data1" (0 if that key is missing), send it as a string in houseIds, and
            // send the community id as organId. Nothing is sent when the intent has no extras.
            if (getIntent().getExtras() != null) {

                displayLoadingDialog();

                int houseId = getIntent().getExtras().getInt("extra_data1");


                HashMap<String, Object> params = new HashMap<>();
                params.put("organId", UserDataStore.getInstance().getUser().communityId);
                params.put("houseIds", Integer.toString(houseId));
                params.put("noPaperFlag", "2");
                createRequest(BillResponseParser.getInstance(), PaymentApiRequest.setNoPaperByHouseId, params);


            }
        } else if (R.id.agree == id) {
            if (getIntent().getExtras() != null) {

                displayLoadingDialog();

                int houseId = getIntent().getExtras().getInt("extra_data1");

                HashMap<String, Object> params = new HashMap<>();
                params.put("organId", UserDataStore.getInstance().getUser().communityId);
                params.put("houseIds", Integer.toString(houseId));
                params.put("noPaperFlag", "1");
                createRequest(BillResponseParser.getInstance(), PaymentApiRequest.setNoPaperByHouseId, params);


            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must come first because initWebView uses the views it looks up.
        initViews();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from rootLayout, stopped and emptied before destroy() is called.
        if (webView != null) {
            rootLayout.removeView(webView);
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * With result code 0 on the setNoPaperByHouseId reply, the incoming intent, with the house id
     * put back in "extra_data1", becomes the RESULT_OK data and the screen closes. Other codes
     * only dismiss the dialog. The extras exist here because the request is sent only when they
     * do.
     */
    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        dismissLoadingDialog();

        if (response.getResultCode() == 0) {

            if (request.getActionId() == PaymentApiRequest.setNoPaperByHouseId) {

                int houseId = getIntent().getExtras().getInt("extra_data1");

                Intent intent = getIntent();

                intent.putExtra("extra_data1", houseId);
                setResult(Activity.RESULT_OK, intent);

                finish();

            }
        }
    }


    /**
     * 调用js
     *
     * @param function 页面回调函数名
     * @param results  回传给页面的数据
     */
    private void callJavascript(String function, JSONObject results) {
        // Calls the function only when its name is a dotted JavaScript identifier and the current
        // page has the same scheme, host and port as AppConfig.baseUrl; otherwise nothing is sent.
        // For example, "app.onInfo" passes but "f();x" does not. The toJsonBody output is wrapped
        // in braces as the single argument.
        if (webView != null && function != null
                && function.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")
                && isTrustedPage(webView.getUrl())) {
            webView.loadUrl("javascript:" + function + "({" + StringUtil2.toJsonBody(results) + "})");
        }
    }

    private boolean isTrustedPage(String url) {
        // A null URL, as returned before any page has loaded, gives false.
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(AppConfig.baseUrl);
        return TextUtils.equals(page.getScheme(), base.getScheme())
                && TextUtils.equals(page.getHost(), base.getHost())
                && page.getPort() == base.getPort();
    }
}
