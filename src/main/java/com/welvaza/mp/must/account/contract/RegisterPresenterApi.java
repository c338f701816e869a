/*
 * Registration presenter contract. verifyImageCode pairs an image code with its random token,
 * submitPhone pairs a number with an image code, and getVerifyCodeInfo returns a VerifyCodeInfo.
 */
package com.welvaza.mp.must.account.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;

public interface RegisterPresenterApi extends IBasePresenter {

    void requestSmsCode();

    VerifyCodeInfo getVerifyCodeInfo();

    void setPhoneNum(String phoneNum);

    void submitPhone(String phoneNum,String imageCode);

    void verifyImageCode(String imageCode, String randomToken);

    void showTerms();

    void checkSmsCode(String tel, String code);

}
