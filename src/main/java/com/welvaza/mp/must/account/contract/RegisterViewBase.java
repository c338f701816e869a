/*
 * Default view for registration, passing its BaseView to BaseViewWrapper. Every callback is an
 * empty hook that a subclass may override. isImageCodeRequired answers false unless overridden, so
 * by default the view does not ask for an image code.
 */
package com.welvaza.mp.must.account.contract;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public abstract class RegisterViewBase extends BaseViewWrapper {
    public RegisterViewBase(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showCountdown(int max) {}

    public void showImageCode(Bitmap bitmap) {}

    public void showError(String msg) {}

    public void showPhoneError(String msg) {}

    public void onSmsSent() {}

    public void onRegisterSuccess() {}

    public void onRegisterFailed() {}

    public void onCountdownFinish() {}

    /**
     * 微信账号未绑定手机号（结果码 31001）
     */
    public void onWxUnbound() {}

    /**
     * Callers that branch on this treat the image code as not required unless a subclass returns
     * true.
     */
    public boolean isImageCodeRequired() {
        return false;
    }

    public void showTerms() {

    }

    public void hideKeyboard() {}

}
