/*
 * Presenter contract for binding a phone number to an openId held through its setter and getter:
 * requesting an SMS code with a captcha, verifying the code, and refreshing the image code.
 */
package com.welvaza.mp.must.account.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface BindPhoneNumPresenterApi extends IBasePresenter {

    String getOpenId();

    void requestSmsCode(String mobile,String captcha);

    void verifySmsCode(final String tel, String smsCode);

    void setOpenId(String openId);

    void refreshImageCode();
}
