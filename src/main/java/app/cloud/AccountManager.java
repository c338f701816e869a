/*
 * Wraps a GatewayAccountClient in a process-wide singleton so that screens can request
 * verification codes, register, log in and out, reset or change passwords, edit profile fields and
 * upload a profile photo. init must run first, because it creates the client and stores the
 * Context that getUuid and login read. Each public method forwards its arguments to the client,
 * and results reach the caller through its callback. Login sends a UUID kept in a separate "uuid"
 * preference file, while logout can wipe the "login_info" preferences that GatewayClient reads its
 * session values from.
 */
package app.cloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.branoro.msmartsdk.b2blibs.common.B2bLog;
import com.branoro.msmartsdk.b2blibs.gateway.GatewayAccountClient;
import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;

import app.storage2.PrefsStore;

import java.io.File;
import java.util.UUID;

/**
 * Registers or logs on to an account of the server.
 */
public class AccountManager {

    // Private Fields

    private GatewayAccountClient accountClient;
    /**
     * Null until init runs; getUuid and login dereference it, so calling them earlier throws a
     * NullPointerException.
     */
    private Context context;


    private static final String TAG = "";
    /**
     * Created eagerly when the class loads, but it holds no client until init is called on it.
     */
    private static AccountManager INSTANCE = new AccountManager();
    /**
     * Volatile so that login, on any thread, sees the latest value.
     */
    private volatile LoginState state = LoginState.LOGGED_OUT;

    private enum LoginState {
        LOGGED_OUT,
        LOGGING,
        LOGGED_IN
    }

    private AccountManager() {
        new SparseArray<>();
        new SparseArray<>();
    }

    /**
     * Returns a reference to this singleton.
     * Does not verify if the user is still logged in.
     * @return The {@link AccountManager}.
     */
    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * 获取本机UUID，不存在时生成并保存
     */
    private String getUuid() {
        // Mode 0 is private mode. The id lives in its own "uuid" file, not in "login_info", so
        // clearLoginInfo leaves it alone and later logins send the same id.
        SharedPreferences settings = context.getSharedPreferences("uuid", 0);
        String uuid = settings.getString("uuid", "");
        com.branoro.msmartsdk.common.utils.SdkDebugLog.log("getUUID :" + uuid);
        // Missing and empty both count as absent. A fresh random UUID is saved with apply, which
        // writes asynchronously, but the value is returned at once.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            com.branoro.msmartsdk.common.utils.SdkDebugLog.log("getUUID randomUUID:" + uuid);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("uuid", uuid);
            editor.apply();
        }

        return uuid;
    }

    // Public Methods

    /**
     * 初始化
     */
    public void init(Context context) {
        accountClient = new GatewayAccountClient();
        this.context = context;
    }


    /**
     * 获取验证码
     */
    public void getVerifyCode(String number, MSmartCallback callback) {
        B2bLog.debug(TAG, String.format("start get verifyCode for register number = %s" +
                " | callback = %s", number, callback));
        accountClient.getVerifyCode(number, callback);
    }

    /**
     * 清除登录信息
     */
    private void clearLoginInfo() {
        B2bLog.debug(TAG, "clean login info");
        // Wipes every key in "login_info", including the tokens GatewayClient.updateSession needs
        // and the otherid, so the next GatewayClient.init generates a new otherid. PrefsStore must
        // already have a Context.
        PrefsStore.getInstance().clearAll(
                "login_info");

    }

    /**
     * 搜索用户信息
     */
    public void searchUserInfo(String account, MSmartDataCallback<Bundle> callback) {
        B2bLog.debug(TAG, String.format("start search user info account = %s", account));
        accountClient.searchUser(account, callback);
    }

    /**
     * 登录
     */
    public void login(String account, String password, MSmartCallback callback) {
        // Returns before calling the client, so this attempt never invokes the callback and the
        // caller gets no reply.
        if (state == LoginState.LOGGED_IN) {
            B2bLog.error(TAG, "still logging,could not call login()");
            return;
        }

        // getUuid runs first and needs the Context from init; the UUID travels with the
        // credentials.
        accountClient.login(account, password, getUuid(), this.context, callback);
        B2bLog.debug(TAG, String.format("start login account = %s", account));

    }

    /**
     * 更改密码
     */
    public void modifyPassword(String oldPwd, String newPwd, MSmartCallback callback) {
        B2bLog.debug(TAG, String.format("modify password : oldPassword = %s | newPassword = %s | callback = %s", "******", "******", callback));
        accountClient.modifyPassword(oldPwd, newPwd, callback);
    }


    /**
     * 登出
     */
    public void logout(boolean needClearLoginInfo) {
        B2bLog.debug(TAG, String.format("logout,needClearLoginInfo = %s", needClearLoginInfo));
        // With false, "login_info" survives, so GatewayClient can still read the stored session
        // values after logout.
        if (needClearLoginInfo) {
            clearLoginInfo();
        }

        accountClient.logout(false);
    }

    public void register(String account,
                         String password,
                         String verifyCode,
                         String name,
                         MSmartCallback callback) {
        B2bLog.debug(TAG, String.format("start register with mobile = %s " +
                        "| password = %s " +
                        "| verifyCode = %s " +
                        "| nickname = %s" +
                        " | callback = %s",
                account, "******", verifyCode, name, callback));
        accountClient.register(account, password, verifyCode, name, callback);
    }

    /**
     * 验证验证码
     */
    public void checkVerifyCode(String verifyCode, MSmartCallback callback) {
        accountClient.checkVerifyCode(verifyCode, callback);
    }

    /**
     * 重置密码
     */
    public void resetPassword(String account, String verifyCode, String newPassword, MSmartCallback callback) {
        accountClient.resetPassword(account, verifyCode, newPassword, callback);

    }

    /**
     * 改变账户信息
     */
    public void changeAccountInfo(String account, boolean flag, String key, String value, MSmartCallback callback) {
        accountClient.modifyUserInfo(account, flag, key, value, callback);

    }

    /**
     * 上传图片
     */
    public void modifyUserProfilePhoto(String picPath, MSmartDataCallback<Bundle> callback) {
        B2bLog.debug(TAG, String.format("modify user profile : picPath = %s", picPath));
        // The File is used only to log its size, and File.length returns 0 when the path does not
        // exist; the client receives the path string, not the File.
        File file = new File(picPath);
        com.branoro.msmartsdk.common.utils.SdkDebugLog.log("modifyUserProfilePhoto" + file.length());
        accountClient.uploadProfilePhoto(picPath, callback);

    }
}
