/*
 * Presenter contract on top of IBasePresenter, with no default methods, for login. It offers three
 * login calls (image code, SMS code and password), registration, navigation calls, and string
 * accessors for the account and open id.
 */
package com.welvaza.mp.must.account.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface LoginPresenterApi extends IBasePresenter {
    void loginWithImageCode(String userTel, String password,String imgCode);

    void loginBySms(String userTel, String smsCode);

    void showForgetPassword();

    String getAccount();

    void loginWithPassword(String userTel,String password);

    void setAccount(String account);

    void onLoginSuccess();

    void register(String userTel, String password);

    void goRegister();

    String getOpenId();
}
