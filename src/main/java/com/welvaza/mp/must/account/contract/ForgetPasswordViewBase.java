/*
 * Default view for the forgot-password flow. Its image-code, verify-code and SMS-sent callbacks do
 * nothing, so a subclass overrides only the ones it handles, and the wrapped BaseView goes to
 * BaseViewWrapper.
 */
package com.welvaza.mp.must.account.contract;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;

public abstract class ForgetPasswordViewBase extends BaseViewWrapper {

    public ForgetPasswordViewBase(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showImageCode(Bitmap bitmap) {}

    public void onVerifyCodeReceived(String s, VerifyCodeInfo verifyCodeInfo) {}

    public void onSmsSent() {}
}
