/*
 * Empty-hook base view for setting a password; it reports an error message or a successful submit.
 * The BaseView goes to BaseViewWrapper, and subclasses override only the hooks they need.
 */
package com.welvaza.mp.must.account.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public abstract class SetPasswordViewBase extends BaseViewWrapper {
    public SetPasswordViewBase(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showError(String msg) {}

    public void onSubmitSuccess() {}
}
