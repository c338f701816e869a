package com.welvaza.mp.must.account.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * Presenter contract for the SMS-code step; the countdown hooks sit alongside resendSmsCode.
 */
public interface VerifySmsCodeRegisterPresenterApi extends IBasePresenter {

    void setSmsCode(String smsCode);

    /** The name the screen passes the phone number by (the presenter keeps it through setSmsCode). */
    default void setConfirmPassword(String phone) {
        setSmsCode(phone);
    }

    void checkCode(String confirmPassword);


    String getPhoneNum();

    String getRandomToken();

    String getSmsCode();

    void submit(String smsCode);

    void setRequestId(String requestId);

    void onCountdownTick();

    void onCountdownFinish();

    void resendSmsCode();
}
