package com.welvaza.mp.must.account.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * View of the bind-phone screen. Hands BindPhoneNumPresenter's questions and outcomes on to the
 * screen's captcha and navigation hooks, which do nothing by default.
 */
public abstract class BindPhoneNumView extends BindPhoneNumViewBase {

    public BindPhoneNumView(@NonNull BaseView baseView) {
        super(baseView);
    }

    /**
     * 图片验证码弹窗是否正在显示
     */
    public boolean isCaptchaShowing() {
        return false;
    }

    /**
     * 图片验证码可以重新刷新
     */
    public void refreshCaptcha() {
    }

    /**
     * 用户未注册，去选择小区注册
     */
    public void goToCommunityList() {
    }

    public boolean isImageCodeRequired() {
        return isCaptchaShowing();
    }

    public void onImageCodeFailed() {
        refreshCaptcha();
    }

    public void onUserNotRegistered() {
        goToCommunityList();
    }
}
