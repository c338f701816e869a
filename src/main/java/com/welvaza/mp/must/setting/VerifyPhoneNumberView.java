/*
 * Abstract view wrapper that VerifyPhoneNumberPresenter calls into. It receives the image bitmap
 * and verify info, the loading and send-enabled states, and the success, failure and done
 * notifications. Every hook here is empty, so a subclass decides what is displayed.
 */
package com.welvaza.mp.must.setting;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;

/**
 * View for {@link VerifyPhoneNumberPresenter}
 */

public abstract class VerifyPhoneNumberView extends BaseViewWrapper {
    /**
     * base view wrap
     *
     * @param view base view
     */
    public VerifyPhoneNumberView(@NonNull BaseView view) {
        super(view);
    }

    public void showImageCode(Bitmap drawable) {

    }

    public void showVerifyInfo(VerifyCodeInfo info) {

    }

    public void setLoadingState(boolean isLoading) {

    }

    public void setSendEnabled(boolean enable) {

    }

    public void onVerifySuccess() {

    }

    public void onVerifyFailed() {
    }

    public void onVerifyDone() {

    }
}
