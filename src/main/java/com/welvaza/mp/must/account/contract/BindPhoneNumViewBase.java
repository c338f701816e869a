/*
 * Base view for the bind-phone screen. Every callback is an empty no-op until a subclass overrides
 * it, and the BaseView given to the constructor is handed to BaseViewWrapper.
 */
package com.welvaza.mp.must.account.contract;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public abstract class BindPhoneNumViewBase extends BaseViewWrapper {
    public BindPhoneNumViewBase(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showImageCode(Bitmap bitmap) {}

    public void setSendEnabled(boolean b) {}

    public void showError(String msg) {}

    public void onLoginSuccess(){}

    public void onSmsSent() {}

    public void onBindFailed(){}
}
