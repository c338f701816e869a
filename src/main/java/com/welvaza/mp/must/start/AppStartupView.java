package com.welvaza.mp.must.start;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

import java.util.List;

/**
 * View of the startup screen. The presenter calls the show/hide methods below; each hands on to
 * the screen hook that the activity overrides (guide pages, advert, privacy and exit dialogs).
 */
public class AppStartupView extends BaseViewWrapper {

    public AppStartupView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * 显示引导页
     */
    public void showGuidePics(List<Integer> imgIds) {
        showGuidePages(imgIds);
    }

    /**
     * 显示启动广告区域
     */
    public void showStartAd() {
        showAdvert();
    }

    /**
     * 启动广告区域显示后加载开屏广告
     */
    public void onStartPageShown() {
        showSplashAdvert();
    }

    public void hideStartAd() {
        hideAdvert();
    }

    public void showPrivacyPolicy() {
        showPrivacyDialog();
    }

    /**
     * 运行环境不安全，只能退出
     */
    public void showError(String msg) {
        showExitDialog(msg);
    }

    /**
     * 提示风险，确认后继续
     */
    public void showDialog(String msg) {
        showRetryDialog(msg);
    }

    public void showGuidePages(List<Integer> imgId) {
    }

    public void showExitDialog(String title) {
    }

    public void showRetryDialog(String title) {
    }

    public void hideAdvert() {
    }

    public void showAdvert() {
    }

    public void showPrivacyDialog() {
    }

    public void showSplashAdvert() {
    }
}
