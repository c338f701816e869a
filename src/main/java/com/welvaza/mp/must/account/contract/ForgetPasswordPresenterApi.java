/*
 * Presenter contract for resetting a password: submitting the account with a captcha, requesting
 * and verifying an image code with a random token, and requesting an SMS code. It also covers the
 * final reset with SMS code, phone and new password, while getVerifyCodeInfo exposes the verify
 * code data.
 */
package com.welvaza.mp.must.account.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;

public interface ForgetPasswordPresenterApi extends IBasePresenter {

    VerifyCodeInfo getVerifyCodeInfo();

    void submitAccount(String mobile,String captcha);

    void resetPassword(String smsCode, String tel, final String password);

    void requestImageCode();

    void requestSmsCode();

    void verifyImageCode(String imageCode, String randomToken);
}
