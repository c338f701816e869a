/*
 * Wraps the SDK user manager behind a small account API. Each account method passes its arguments
 * to one MSmartUserManager call and hands the caller's callback straight through, so results
 * arrive however that manager delivers them. The manager is looked up once, in initUserManager,
 * which the constructor runs. checkVerifyCode is the only method that answers locally.
 */
package com.branoro.msmartsdk.b2blibs.gateway;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.branoro.msmartsdk.openapi.MSmartSDK;
import com.branoro.msmartsdk.openapi.MSmartUserManager;
import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.event.MSmartEvent;

/**
 * 网关库的账号客户端：各操作交给 SDK 的账号管理器（{@link MSmartUserManager}）。
 */
public class GatewayAccountClient extends GatewayBase {

    private MSmartUserManager userManager;

    public GatewayAccountClient() {
        super();
        // GatewayBase's constructor does nothing, so this call is what registers the client for
        // SDK events and fetches the manager that every other method uses.
        initUserManager();
    }

    @Override
    public void initUserManager() {
        // Registration happens before userManager is assigned, so an event that arrives in between
        // reaches onSDKEventNotify, which does nothing with it.
        super.initUserManager();
        // The cast is unchecked, so the SDK must already hold a user manager under this name.
        // Otherwise construction fails with ClassCastException, or userManager stays null if the
        // lookup returns null.
        userManager = (MSmartUserManager) MSmartSDK.getInstance().getSDKManager(MSmartSDK.USER_MANAGER_NAME);
    }

    /** 获取短信验证码 */
    public void getVerifyCode(String mobile, MSmartCallback callback) {
        userManager.getVerifyCodeBySMS(mobile, null, callback);
    }

    /** 按账号搜索用户 */
    public void searchUser(String account, MSmartDataCallback<Bundle> callback) {
        userManager.searchUserByAccount(account, callback);
    }

    /** 账号密码登录，uuid 作为本机标识随登录信息上送 */
    public void login(String account, String password, String uuid, Context context, MSmartCallback callback) {
        Bundle loginInfo = new Bundle();
        loginInfo.putString("uuid", uuid);
        userManager.loginWithAccount(account, password, loginInfo, callback);
    }

    /** 修改密码 */
    public void modifyPassword(String oldPassword, String newPassword, MSmartCallback callback) {
        userManager.modifyPassword(oldPassword, newPassword, callback);
    }

    /** 登出 */
    public void logout(boolean clearAll) {
        userManager.logout();
    }

    /** 手机号注册；昵称在注册后由修改资料设置 */
    public void register(String mobile, String password, String verifyCode, String nickname, MSmartCallback callback) {
        userManager.registerWithMobileNum(mobile, password, verifyCode, null, callback);
    }

    /**
     * 校验验证码：本地只检查非空，真正的校验随后续的重置密码或注册请求由服务端完成
     */
    public void checkVerifyCode(String verifyCode, MSmartCallback callback) {
        if (TextUtils.isEmpty(verifyCode)) {
            // Empty means null or zero length. The error carries code -1 and is reported
            // synchronously on the calling thread, as onComplete is below.
            callback.onError(new MSmartErrorMessage(-1, "verify code is empty", null));
        } else {
            callback.onComplete();
        }
    }

    /** 用验证码重置密码 */
    public void resetPassword(String mobile, String verifyCode, String newPassword, MSmartCallback callback) {
        userManager.resetPwdByPhone(mobile, verifyCode, newPassword, callback);
    }

    /** 修改个人资料：昵称、性别、年龄、地址 */
    public void modifyUserInfo(String nickname, boolean male, String age, String address, MSmartCallback callback) {
        userManager.modifyUserInfo(nickname, male, age, address, null, null, callback);
    }

    /** 上传头像 */
    public void uploadProfilePhoto(String picturePath, MSmartDataCallback<Bundle> callback) {
        userManager.uploadUserProfilePhoto(picturePath, callback);
    }

    @Override
    public void onSDKEventNotify(MSmartEvent event) {
    }
}
