/*
 * Declares account operations: login by account, session or third-party token, and logout. It also
 * covers registration by email or mobile number, password reset and change, updates to the
 * profile, mobile number and photo, SMS verification codes, user search, push token and session
 * refresh, and a firmware check. getUserID is the only method that returns a value directly.
 * logout takes no callback, and every other method reports through MSmartCallback or
 * MSmartDataCallback.
 */
package com.branoro.msmartsdk.openapi;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartStepDataCallback;

import java.util.List;
import java.util.Map;

/**
 * 账号管理：登录、注册、密码、资料和推送
 */
public interface MSmartUserManager {

    void checkOTAFirmware(String version, MSmartDataCallback<Bundle> callback);
    String getUserID();
    void getVerifyCodeBySMS(String phoneNum, String countryCode, MSmartCallback callback);
    /**
     * Unlike loginWithAccount, this also takes the app id and returns a Bundle.
     */
    void loginSDKWithAccount(String appId, String account, String password, Bundle extra, MSmartDataCallback<Bundle> callback);
    void loginWithAccount(String account, String password, Bundle loginInfo, MSmartCallback callback);
    /**
     * Restores a login from a session id, cipher key and user id instead of credentials.
     */
    void loginWithSession(String sessionId, String cipherKey, String userId, MSmartCallback callback);
    void loginWithThirdUser(String token, String refreshToken, int type, Bundle loginInfo, MSmartDataCallback<Bundle> callback);
    void logout();
    void modifyPassword(String oldPwd, String newPwd, MSmartCallback callback);
    void modifyUserInfo(String nickName, boolean sex, String age, String address, String telephoneNum, String signature, MSmartCallback callback);
    void modifyUserMobile(String password, String mobileNum, String verifyCode, MSmartCallback callback);
    void registerWithEmail(String account, String password, String verifyCode, MSmartCallback callback);
    void registerWithMobileNum(String mobileNum, String password, String verifyCode, String prefix, MSmartCallback callback);
    void resetPwdByEmail(String account, MSmartCallback callback);
    void resetPwdByPhone(String phone, String verifyCode, String newPwd, MSmartCallback callback);
    void searchUserByAccount(String account, MSmartDataCallback<Bundle> callback);
    void updatePushToken(String token, MSmartCallback callback);
    void updateUserSession(MSmartCallback callback);
    void uploadUserProfilePhoto(String photoPath, MSmartDataCallback<Bundle> callback);
}
