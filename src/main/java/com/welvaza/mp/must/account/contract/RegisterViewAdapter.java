package com.welvaza.mp.must.account.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * Hands RegisterPresenter's outcomes on to the register screen's hooks: a sent code starts the
 * countdown (onRegisterFailed), a failed send resets the buttons (onRegisterSuccess), an accepted
 * password goes on to check the SMS code (onSmsSent), and a checked code moves to the next page
 * (onCountdownFinish).
 */
public abstract class RegisterViewAdapter extends RegisterView {

    public RegisterViewAdapter(@NonNull BaseView baseView) {
        super(baseView);
    }

    @Override
    public void onCodeSuccess() {
        onRegisterFailed();
    }

    @Override
    public void onCodeFailure() {
        onRegisterSuccess();
    }

    @Override
    public void onPhoneSubmitted() {
        onSmsSent();
    }

    @Override
    public void onVerifySuccess() {
        onCountdownFinish();
    }
}
