/*
 * Presenter contract for setting the registration password: getters and setters for the phone,
 * password and confirm password, checkPassword, submit with the SMS code, and onSuccess.
 */
package com.welvaza.mp.must.account.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface SetPasswordRegisterPresenterApi extends IBasePresenter {

    void setPhoneNum(String phone);


    void checkPassword(String password);


    String getConfirmPassword();

    String getPassword();

    String getPhoneNum();

    void submit(String smsCode);


    void setConfirmPassword(String confirmPassword);

    void setPassword(String password);

    void onSuccess();
}
