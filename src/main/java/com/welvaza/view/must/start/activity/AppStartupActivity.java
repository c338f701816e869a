/*
 * Runs the launch screen. It builds a presenter around an anonymous view whose callbacks show
 * guide pages, a privacy dialog, exit and retry dialogs and a splash advert, and the presenter
 * decides which of these to call. initListeners fetches the advert service and then starts
 * presenter.checkEnvironment(), so the service reference is set before the presenter's environment
 * check begins. Guide-page taps, privacy-dialog dismissal, advert dismissal and a missing advert
 * all report back to the presenter, which moves startup on. A second launcher start into an
 * existing task is finished at once in getLayoutId.
 */
package com.welvaza.view.must.start.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.core.crash.Logger;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;

import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.listener.TencentSplashAdvertRequestResultListener;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.base.StartupInitializer;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.view.PrivacyPolicyDialog;
import com.welvaza.mp.must.start.AppStartupPresenter;
import com.welvaza.mp.must.start.AppStartupView;
import com.welvaza.mp.must.start.AppStartupViewContract;
import com.welvaza.view.must.start.adapter.GuidePageAdapter;

import java.util.List;

public class AppStartupActivity extends BaseActivity<AppStartupViewContract.IAppPresenter> implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    /**
     * Null until showGuidePages runs. onTouch is attached only there, so onTouch can read this and
     * adapter without a null check.
     */
    private ViewPager guidePager;
    /**
     * Touch-down coordinates are kept between ACTION_DOWN and ACTION_UP so onTouch can tell a tap
     * from a swipe.
     */
    private float touchDownX;
    private float touchDownY;
    // 适配器
    private GuidePageAdapter adapter;
    /**
     * Set in initListeners from ModuleRouter and may be null, in which case showSplashAdvert does
     * nothing.
     */
    private TencentAdvertApiService advertService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        // isTaskRoot() is false when another activity already sits below this one in its task. If
        // this instance was then started by a launcher intent (ACTION_MAIN with
        // CATEGORY_LAUNCHER), startup is cancelled, the activity finishes and 0 is returned
        // instead of the welcome layout.
        if (!isTaskRoot()) {// 防止重复打开问题
            Intent mainIntent = getIntent();
            if (mainIntent != null && mainIntent.getAction() != null) {
                String action = mainIntent.getAction();
                if (android.content.Intent.ACTION_MAIN.equals(action) && mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                    presenter.cancelStartup();
                    finish();
                    return 0;
                }
            }
        }
        return LayoutRes.welcome;
    }

    @Override
    protected int getStatusBarColor() {
        // On versions below KITKAT the base status-bar colour is not used and 0 is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            return super.getStatusBarColor();
        }
        return 0;
    }

    /**
     * 屏蔽启动页面按Back退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are swallowed by returning true, but only while AppConfig.textCheckPassed
        // is set. Otherwise every key gets the default handling.
        if (AppConfig.textCheckPassed) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float touchUpX = event.getX();
                float touchUpY = event.getY();
                // A tap is a gesture that moves less than 50 px on both axes. Down at (100, 200)
                // and up at (130, 220) gives 30 and 20, so it counts, while a 60 px horizontal
                // drag does not.
                if (Math.abs(touchUpX - touchDownX) < 50 && Math.abs(touchUpY - touchDownY) < 50) {
                    // With three guide images getCount() is 3, so only a tap on item 2 moves on
                    // and taps on earlier pages are ignored.
                    if (guidePager.getCurrentItem() == adapter.getCount() - 1) {// 只有当前为最后一页时才触发结束事件
                        presenter.navigateAfterDelay(500);
                        presenter.onPrivacyDeclined();
                    }
                }
                break;
        }
        // Returning false leaves the event to the ViewPager, so swiping between pages keeps
        // working.
        return false;
    }

    @Override
    protected void updateLoadingMessage(CharSequence message) {
    }

    @Override
    protected void initListeners() {
        advertService = ModuleRouter.getAdvertService();
        presenter.checkEnvironment();
    }

    @Override
    protected AppStartupViewContract.IAppPresenter createPresenter() {
        // The anonymous AppStartupView is how the presenter reaches this screen, and each override
        // below is a callback the presenter invokes.
        return new AppStartupPresenter(new AppStartupView(this) {
            @Override
            public void showGuidePages(List<Integer> imgId) {
                // Views and listeners are wired here rather than at layout time, so the pager
                // stays hidden and untouched until the presenter supplies the image list.
                guidePager = AppStartupActivity.this.findViewById(ResourceIds.guidePager);
                guidePager.setOnTouchListener(AppStartupActivity.this);
                guidePager.setVisibility(View.VISIBLE);
                guidePager.addOnPageChangeListener(AppStartupActivity.this);
                // 设置适配器
                adapter = new GuidePageAdapter(imgId);
                guidePager.setAdapter(adapter);
            }

            @Override
            public void showExitDialog(String title) {
                // The single button finishes the activity. onCancel is empty, so cancelling leaves
                // the user on this screen.
                AppStartupActivity.this.showButtonDialogCancelable("温馨提示", title, null, "退出程序", new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        AppStartupActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                }, false);
            }

            @Override
            public void showRetryDialog(String title) {
                AppStartupActivity.this.showButtonDialogCancelable("温馨提示", title, null, "确定", new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirming re-runs the presenter's login-state check, which is the retry
                        // path.
                        AppStartupActivity.this.presenter.checkLoginState();
                    }

                    @Override
                    public void onCancel() {

                    }
                }, false);
            }

            @Override
            public void hideAdvert() {
                AppStartupActivity.this.findViewById(ResourceIds.tx_advert_layout).setVisibility(View.GONE);
            }

            @Override
            public void showAdvert() {
                AppStartupActivity.this.findViewById(ResourceIds.tx_advert_layout).setVisibility(View.VISIBLE);
            }

            @Override
            public void showPrivacyDialog() {
                super.showPrivacyDialog();
                // Any dismissal of the dialog starts application-wide initialization and then
                // calls presenter.init() to resume the startup flow.
                PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(AppStartupActivity.this);
                privacyPolicyDialog.show();
                privacyPolicyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        StartupInitializer.getInstance().startApplication();
                        AppStartupActivity.this.presenter.init();
                    }
                });
            }

            @Override
            public void showSplashAdvert() {
                // With no advert service nothing is shown, and no presenter callback is made from
                // here.
                if (null != advertService) {
                    ViewGroup container = AppStartupActivity.this.findViewById(ResourceIds.advert_container);
                    container.setVisibility(View.VISIBLE);
                    final TextView skipButton = AppStartupActivity.this.findViewById(ResourceIds.skip);
                    final View logo = AppStartupActivity.this.findViewById(ResourceIds.logo);
                    skipButton.setVisibility(View.VISIBLE);
                    // The container and the skip button are both handed to the service. The ad id
                    // from TxAdvertConfig and the fixed 3000 are forwarded unchanged.
                    advertService.createSplashAdvertView(AppStartupActivity.this, container, skipButton, TxAdvertConfig.AD_ID_START_POP.getAdIdValue(), 3000, new TencentSplashAdvertRequestResultListener() {
                        @Override
                        public void onADClicked() {
                            Logger.log("TX_AD", "onADClicked");
                        }

                        @Override
                        public void onADDismissed() {
                            Logger.log("TX_AD", "onADDismissed");
                            skipButton.setVisibility(View.GONE);
                            // Dismissal hides the skip button and hands control back to the
                            // presenter to continue.
                            AppStartupActivity.this.presenter.onADDismissed();
                        }

                        @Override
                        public void onADExposure() {
                            Logger.log("TX_AD", "onADExposure");
                        }

                        @Override
                        public void onADLoaded(long l) {
                            Logger.log("TX_AD", "onADLoaded");
                        }

                        @Override
                        public void onADPresent() {
                            Logger.log("TX_AD", "onADPresent");
                            // Once the advert shows, the logo is revealed and the skip button gets
                            // its outlined background and becomes clickable.
                            logo.setVisibility(View.VISIBLE);
                            skipButton.setBackgroundResource(DrawableIds.shape_rectangle_31px_transparent_with_gray6_line);
                            skipButton.setClickable(true);
                            skipButton.setText("跳过");
                        }

                        @Override
                        public void onADTick(long l) {
                            Logger.log("TX_AD", "onADTick : time = " + l);
                            // l is divided by 1000 and rounded, so 2400 shows 2 and 2600 shows 3.
                            skipButton.setText(String.format("跳过%s", Math.round(l / 1000f)));
                        }

                        @Override
                        public void onNoAD(int i, String s) {
                            Logger.log("TX_AD", "onNoAD : errorCode = " + i + ";errorMsg = " + s);
                            skipButton.setVisibility(View.GONE);
                            // Without an advert the presenter is asked to navigate with zero
                            // delay, so startup is not held up.
                            AppStartupActivity.this.presenter.navigateAfterDelay(0);
                        }
                    });
                }

            }
        });
    }

}
