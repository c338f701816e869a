/*
 * Abstract view wrapper around a BaseView that declares phone-verification hooks as empty no-ops.
 * These cover the image bitmap, the VerifyCodeInfo details, loading and send-enabled states, and
 * the verified, failed and done outcomes.
 */
package com.welvaza.mp.must.setting;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;

/**
 * Phone verify view for wrapping
 */

public abstract class PhoneVerifyView extends BaseViewWrapper {
    /**
     * base view wrap
     *
     * @param view base view
     */
    public PhoneVerifyView(@NonNull BaseView view) {
        super(view);
    }

    public void showPhoneImage(Bitmap drawable) {

    }

    public void showVerifyInfo(VerifyCodeInfo info) {

    }

    public void setPhoneLoading(boolean isLoading) {

    }

    /**
     * Empty by default, so enabling or disabling the send control has a visible effect only in a
     * subclass that overrides this.
     */
    public void setSendEnabled(boolean enable) {

    }

    public void onPhoneVerified() {

    }

    public void onPhoneFailed() {
    }

    public void onPhoneDone() {

    }
}
