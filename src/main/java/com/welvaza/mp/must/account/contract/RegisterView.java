package com.welvaza.mp.must.account.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * View of the registration steps as RegisterPresenter reports them. Every callback is a no-op
 * here; {@link RegisterViewAdapter} hands them on to the screen hooks of RegisterViewBase.
 */
public abstract class RegisterView extends RegisterViewBase {

    public RegisterView(@NonNull BaseView baseView) {
        super(baseView);
    }

    /**
     * 短信验证码已发送
     */
    public void onCodeSuccess() {
    }

    /**
     * 短信验证码发送失败
     */
    public void onCodeFailure() {
    }

    /**
     * 密码校验通过
     */
    public void onPhoneSubmitted() {
    }

    /**
     * 短信验证码校验通过
     */
    public void onVerifySuccess() {
    }
}
