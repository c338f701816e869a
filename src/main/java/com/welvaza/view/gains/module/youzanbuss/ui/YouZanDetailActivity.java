/*
 * Shows a shop page in an embedded browser with a header button, a close button and a progress
 * bar. initContentView finds the views, sets the header text and attaches two browser
 * subscriptions plus web and chrome clients. initListeners asks the presenter to load data and
 * then loads the URL passed in the launching intent. The presenter's result comes back through
 * showResult in the anonymous view and is handed to the browser's sync. Both back paths step
 * through the page history before closing, and onDestroy passes the activity to f.a after base
 * teardown.
 */
package com.welvaza.view.gains.module.youzanbuss.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.res.module.gains.GainsIdRes;
import app.res.module.gains.GainsLayoutRes;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.gains.module.youzanbuss.contract.YouZanBussIPresenter;
import com.welvaza.mp.gains.module.youzanbuss.contract.YouZanBussView;
import com.welvaza.mp.gains.module.youzanbuss.presenter.YouZanBussPresenter;
import com.youzan.androidsdk.f;
import com.youzan.androidsdk.h;
import com.youzan.androidsdk.j.c_2;
import com.youzan.androidsdkx5.YouzanBrowser;

public class YouZanDetailActivity extends BaseActivity<YouZanBussIPresenter> implements View.OnClickListener {

    private YouzanBrowser youzanBrowser;
    private ProgressBar progressBar;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        youzanBrowser = (YouzanBrowser) findViewById(GainsIdRes.you_zan_view);
        progressBar = (ProgressBar) findViewById(GainsIdRes.pb);
        findViewById(GainsIdRes.LButton).setOnClickListener(this);
        findViewById(GainsIdRes.web_close).setOnClickListener(this);
        youzanBrowser = (YouzanBrowser) findViewById(GainsIdRes.you_zan_view);
        progressBar = (ProgressBar) findViewById(GainsIdRes.pb);
        ((TextView)findViewById(GainsIdRes.LButton)).setText(TextUtils.isEmpty(title)?"\u6709\u8d5e\u5546\u57ce":title);
        // Must run after the browser view has been found, because it dereferences youzanBrowser at
        // once.
        initWebView();
    }

    @Override
    protected void initListeners() {
        // The presenter's result is delivered through showResult in createPresenter, not returned
        // here.
        presenter.loadData();
        loadUrlFromIntent();
    }

    @Override
    protected void loadData() {

    }

    private void initWebView() {
        // This callback requests presenter data again; the isShare flag is ignored.
        youzanBrowser.subscribe(new com.youzan.androidsdk.j.a_2() {
            @Override
            public void a(Context context, boolean isShare) {
                // Callbacks can arrive after teardown, when the presenter and views should no
                // longer be touched.
                if (isDestroyed()) return;

                presenter.loadData();
            }
        });
        youzanBrowser.subscribe(new c_2() {
            @Override
            public void a(Context context) {
                if (isDestroyed()) return;
                // Replaces the header text set in initContentView with the browser's current page
                // title.
                TextView textView = (TextView) findViewById(GainsIdRes.LButton);
                textView.setText(youzanBrowser.getTitle());
            }
        });


        youzanBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Hides the bar on page finish as well, so it goes away even if progress never
                // reports exactly 100.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode, final String description,
                    final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error swaps the page for the bundled asset error page instead of the
                // browser's default error view.
                youzanBrowser.loadUrl("file:///android_asset/error_web.html");
            }
        });
        youzanBrowser.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Progress comes in as 0 to 100, and the bar is hidden once it reaches 100.
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadUrlFromIntent(){
        Intent intent = getActivity().getIntent();
        String url = intent.getStringExtra("extra_data1");
        // With no extra, or an empty one, nothing is loaded and the browser stays blank; callers
        // must use the key extra_data1.
        if (url!=null&&!TextUtils.isEmpty(url)){
            youzanBrowser.loadUrl(url);
        }
    }

    @Override
    protected int getLayoutId() {
        return GainsLayoutRes.youzan_detail_activity;
    }

    /**
     * 物理返回键
     */
    @Override
    public void onBackPressed() {
        // Steps back through in-page history first and only closes the activity when there is
        // none.
        if (youzanBrowser != null && youzanBrowser.pageCanGoBack()) {
            youzanBrowser.pageGoBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (GainsIdRes.LButton == i) {
            // The header button acts like the hardware back key, while web_close always finishes
            // regardless of history.
            if (youzanBrowser != null && youzanBrowser.pageCanGoBack()) {
                youzanBrowser.pageGoBack();
            } else {
                finish();
            }
        } else if (GainsIdRes.web_close == i) {
            finish();
        }
    }

    @Override
    protected YouZanBussIPresenter createPresenter() {
        return new YouZanBussPresenter(new YouZanBussView(this) {
            @Override
            public void showResult(Object object) {
                // Only results of type h are used; any other object is ignored.
                if (object instanceof h) {
                    h task = (h) object;
                    f.a(YouZanDetailActivity.this, task);
                    youzanBrowser.sync(task);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown.
        f.a(this);
    }
}
