/*
 * Implements the SDK's user-account API by turning each call into a cloud request built by one
 * UserRequests instance and reporting the outcome through the caller's callback. The login paths
 * store the session id, the user id (as the device token) and a processed cipher key in the shared
 * SdkConfig singleton. They then route a "Login success" event through EventDispatcher and roll
 * the stored session back if a listener returns an error. Multi-step or state-changing flows run
 * blocking execute() calls inside AsyncTasks on the thread pool, while single requests use enqueue
 * with a ResponseCallback. Profile edits also update the locally cached User row found by the
 * current device token.
 */
package app.device.family;

import android.os.AsyncTask;
import android.os.Bundle;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.access.cloud.request.UserRequests;
import com.branoro.msmartsdk.access.cloud.response.KeyValuePair;
import com.branoro.msmartsdk.access.cloud.response.LoginIdResponse;
import com.branoro.msmartsdk.access.cloud.response.LoginResponse;
import com.branoro.msmartsdk.access.cloud.response.PicUploadResponse;
import com.branoro.msmartsdk.access.cloud.response.ResetVerifyResponse;
import com.branoro.msmartsdk.access.cloud.response.UserInfoResponse;
import com.branoro.msmartsdk.access.database.AccessHelper;
import com.branoro.msmartsdk.access.database.UserDao;
import com.branoro.msmartsdk.access.entity.User;
import com.branoro.msmartsdk.common.network.http.HttpCall;
import com.branoro.msmartsdk.common.network.http.HttpResponse;
import com.branoro.msmartsdk.common.network.http.ResponseCallback;
import com.branoro.msmartsdk.common.utils.EncodeAndDecodeUtils;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.MSmartUserManager;
import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.event.MSmartEvent;

import app.device.mapper.BundleMapper;
import app.device.pool.EventDispatcher;

/**
 * Almost all session state lives in the SdkConfig singleton, so separate instances of this class
 * share one login session; an instance holds only the request helper and the DAO.
 */
public class UserManagerImpl implements MSmartUserManager {
    /**
     * A single request builder is used by every method. Each request is either run synchronously
     * with enqueue(null) followed by execute(), or enqueued with a ResponseCallback.
     */
    private UserRequests accountService = new UserRequests();
    /**
     * The DAO is fetched once, when the object is built, so AccessHelper must be ready before
     * construction. It keeps the cached User row in step with profile changes.
     */
    private UserDao userDao = AccessHelper.getInstance().getUserDao();


    @Override
    public void checkOTAFirmware(final String version, final MSmartDataCallback<Bundle> callback) {
        LogUtils.log("MSmartUserManagerImpl", "checkOTAFirmware version:" + version);
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {
                // enqueue(null) yields an HttpCall without a listener, and execute() then blocks
                // this worker thread until the response is available.
                HttpCall<KeyValuePair> call = accountService.checkWifiUpdate(version).enqueue(null);
                HttpResponse<KeyValuePair> res = call.execute();
                if (res.isSuccessful()) {
                    KeyValuePair data = res.getData();
                    Bundle bundle = new Bundle();
                    // The pair's value is exposed under "url" and its key under "wifi_info".
                    bundle.putString("url", data.getValue());
                    bundle.putString("wifi_info", data.getKey());
                    // The callback is invoked inside doInBackground, so it runs on the pool thread
                    // rather than the main thread. The task's own result is always null and
                    // nothing uses it.
                    callback.onComplete(bundle);
                } else
                    callback.onError(BundleMapper.toErrorMessage(call.execute()));
                return null;
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public String getUserID() {
        return SdkConfig.getInstance().getDeviceToken();
    }

    @Override
    public void getVerifyCodeBySMS(String phoneNum, String countryCode, final MSmartCallback callback) {
        // The onResponse override maps the response to an error and calls onError, while
        // handleResponse calls onComplete. The single-request methods below repeat this same
        // pairing.
        accountService.requestMobileVerifyCode(phoneNum, countryCode).enqueue(new ResponseCallback<Void>() {
            @Override
            protected void onResponse(HttpResponse<Void> response) {
                callback.onError(BundleMapper.toErrorMessage(response));
            }

            @Override
            protected void handleResponse(HttpResponse<Void> response) {
                callback.onComplete();
            }
        });
    }

    @Override
    public void loginSDKWithAccount(final String appId, final String account, final String password, final Bundle extra, final MSmartDataCallback<Bundle> callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {

                HttpCall<LoginResponse> call = accountService.tokenLogin(appId, account, password, extra).enqueue(null);
                HttpResponse<LoginResponse> res = call.execute();
                if (res.isSuccessful()) {
                    LogUtils.d("Login success!");
                    // The session id and device token are stored before the event is dispatched,
                    // so listeners handling the login event already see the new session.
                    SdkConfig.getInstance().setSessionId(res.getData().sessionId);
                    SdkConfig.getInstance().setDeviceToken(res.getData().userId);
                    // The server's cipherKey is passed through daesWithKey with the app key, and
                    // SdkConfig keeps that result, not the raw value.
                    String cipherKey = EncodeAndDecodeUtils.getInstance().daesWithKey(res.getData().cipherKey, SdkConfig.getInstance().getAppKey());
                    SdkConfig.getInstance().setCipherKey(cipherKey);

                    LogUtils.d("Login success,dispatch event!");
                    MSmartEvent event = new MSmartEvent(4097, "Login success");
                    // A null reply or error code 0 from the dispatcher counts as accepted. Any
                    // non-zero code undoes the login.
                    MSmartErrorMessage message = EventDispatcher.getInstance().routeEvent(event);
                    if (message != null && message.getErrorCode() != 0) {
                        // The rollback clears initialized, the device token and the session id,
                        // then returns the listener's message so that onPostExecute reports it as
                        // the failure.
                        SdkConfig.getInstance().setInitialized(false);
                        SdkConfig.getInstance().setDeviceToken(null);
                        SdkConfig.getInstance().setSessionId(null);
                        return message;
                    } else {
                        // The user fields are read through another call.execute(), and the Bundle
                        // receives userId, userNickName and loginAccount.
                        LoginResponse user = call.execute().getData();
                        // Success is encoded as an MSmartErrorMessage with code 0. onPostExecute
                        // therefore tells success from failure by the code, not by null.
                        MSmartErrorMessage msg = new MSmartErrorMessage(0);
                        msg.setErrorMessage("Login Success!");
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", user.userId);
                        bundle.putString("userNickName", user.nickName);
                        bundle.putString("loginAccount", user.loginAccount);
                        msg.setExtras(bundle);
                        // initialized becomes true only after the dispatcher has accepted the
                        // login event.
                        SdkConfig.getInstance().setInitialized(true);
                        return msg;
                    }
                } else
                    return BundleMapper.toErrorMessage(res);
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage errorMessage) {
                super.onPostExecute(errorMessage);
                if (errorMessage.getErrorCode() == 0) {
                    callback.onComplete((Bundle) errorMessage.getExtras());
                } else {
                    callback.onError(errorMessage);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void loginWithAccount(final String account, final String password, final Bundle loginInfo, final MSmartCallback callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {
                HttpCall<LoginIdResponse> idCall = accountService.getLoginId(account).enqueue(null);
                if (idCall.execute().isSuccessful()) {
                    // The id response is read through a further execute(), and its loginId feeds
                    // the login request below.
                    String loginId = idCall.execute().getData().loginId;
                    HttpCall<LoginResponse> call = accountService.login(account, password, loginId, loginInfo).enqueue(null);
                    HttpResponse<LoginResponse> res = call.execute();
                    if (res.isSuccessful()) {
                        // The session state is stored and the login event is dispatched exactly as
                        // in loginSDKWithAccount, with the same rollback when a listener rejects
                        // it.
                        SdkConfig.getInstance().setSessionId(res.getData().sessionId);
                        SdkConfig.getInstance().setDeviceToken(res.getData().userId);
                        String cipherKey = EncodeAndDecodeUtils.getInstance().daesWithKey(res.getData().cipherKey, SdkConfig.getInstance().getAppKey());
                        SdkConfig.getInstance().setCipherKey(cipherKey);

                        MSmartEvent event = new MSmartEvent(4097, "Login success");
                        MSmartErrorMessage message = EventDispatcher.getInstance().routeEvent(event);
                        if (message != null && message.getErrorCode() != 0) {
                            SdkConfig.getInstance().setInitialized(false);
                            SdkConfig.getInstance().setDeviceToken(null);
                            SdkConfig.getInstance().setSessionId(null);
                            return message;
                        } else {
                            SdkConfig.getInstance().setInitialized(true);
                            return null;
                        }
                    } else {
                        return BundleMapper.toErrorMessage(res);
                    }
                } else {
                    // A failed id lookup is reported before any session state is touched.
                    return BundleMapper.toErrorMessage(idCall.execute());
                }
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage errorMessage) {
                super.onPostExecute(errorMessage);
                // Here null means success, whereas loginSDKWithAccount and loginWithThirdUser
                // check for code 0.
                if (errorMessage == null) {
                    callback.onComplete();
                } else {
                    callback.onError(errorMessage);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void loginWithSession(final String sessionId, final String cipherKey, final String userId, final MSmartCallback callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {
                SdkConfig.getInstance().setSessionId(sessionId);
                SdkConfig.getInstance().setDeviceToken(userId);
                // The cipherKey argument is expected in the same form the server returns at login,
                // because it goes through the same daesWithKey step.
                String key = EncodeAndDecodeUtils.getInstance().daesWithKey(cipherKey, SdkConfig.getInstance().getAppKey());
                SdkConfig.getInstance().setCipherKey(key);

                MSmartEvent event = new MSmartEvent(4097, "Login success");
                MSmartErrorMessage message = EventDispatcher.getInstance().routeEvent(event);
                if (message != null && message.getErrorCode() != 0) {
                    SdkConfig.getInstance().setInitialized(false);
                    SdkConfig.getInstance().setDeviceToken(null);
                    SdkConfig.getInstance().setSessionId(null);
                    return message;
                } else {
                    SdkConfig.getInstance().setInitialized(true);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage errorMessage) {
                super.onPostExecute(errorMessage);
                if (errorMessage == null) {
                    callback.onComplete();
                } else {
                    callback.onError(errorMessage);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void loginWithThirdUser(final String token, final String refreshToken, final int type, final Bundle loginInfo, final MSmartDataCallback<Bundle> callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {

                HttpCall<LoginResponse> call = accountService.thirdPartyLogin(token, refreshToken, type, loginInfo).enqueue(null);
                HttpResponse<LoginResponse> res = call.execute();
                if (res.isSuccessful()) {
                    LogUtils.d("Login success!");
                    SdkConfig.getInstance().setSessionId(res.getData().sessionId);
                    SdkConfig.getInstance().setDeviceToken(res.getData().userId);
                    String cipherKey = EncodeAndDecodeUtils.getInstance().daesWithKey(res.getData().cipherKey, SdkConfig.getInstance().getAppKey());
                    SdkConfig.getInstance().setCipherKey(cipherKey);

                    LogUtils.d("Login success,dispatch event!");
                    MSmartEvent event = new MSmartEvent(4097, "Login success");
                    MSmartErrorMessage message = EventDispatcher.getInstance().routeEvent(event);
                    if (message != null && message.getErrorCode() != 0) {
                        SdkConfig.getInstance().setInitialized(false);
                        SdkConfig.getInstance().setDeviceToken(null);
                        SdkConfig.getInstance().setSessionId(null);
                        return message;
                    } else {
                        LoginResponse user = call.execute().getData();
                        MSmartErrorMessage msg = new MSmartErrorMessage(0);
                        msg.setErrorMessage("Login Success!");
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", user.userId);
                        bundle.putString("userNickName", user.nickName);
                        bundle.putString("loginAccount", user.loginAccount);
                        msg.setExtras(bundle);
                        SdkConfig.getInstance().setInitialized(true);
                        return msg;
                    }
                } else {
                    return BundleMapper.toErrorMessage(res);
                }
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage errorMessage) {
                super.onPostExecute(errorMessage);
                if (errorMessage.getErrorCode() == 0) {
                    callback.onComplete((Bundle) errorMessage.getExtras());
                } else {
                    callback.onError(errorMessage);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void logout() {
        accountService.logout().enqueue(new ResponseCallback<Void>() {
            @Override
            protected void onResponse(HttpResponse<Void> response) {
                // super.onResponse runs before the local cleanup, as it also does in
                // resetPwdByEmail.
                super.onResponse(response);
                SdkConfig.getInstance().setInitialized(false);
                SdkConfig.getInstance().setDeviceToken(null);
                SdkConfig.getInstance().setSessionId(null);
                MSmartEvent event = new MSmartEvent(4098, "Logout success");
                EventDispatcher.getInstance().routeEvent(event);
            }

            @Override
            protected void handleResponse(HttpResponse<Void> response) {
                SdkConfig.getInstance().setInitialized(false);
                SdkConfig.getInstance().setDeviceToken(null);
                SdkConfig.getInstance().setSessionId(null);
                MSmartEvent event = new MSmartEvent(4098, "Logout success");
                EventDispatcher.getInstance().routeEvent(event);
            }
        });
    }

    @Override
    public void modifyPassword(String oldPwd, String newPwd, final MSmartCallback callback) {
        accountService.changePassword(oldPwd, newPwd).enqueue(new ResponseCallback<Void>() {
            @Override
            protected void onResponse(HttpResponse<Void> response) {
                callback.onError(BundleMapper.toErrorMessage(response));
            }

            @Override
            protected void handleResponse(HttpResponse<Void> response) {
                callback.onComplete();
            }
        });
    }

    @Override
    public void modifyUserInfo(final String nickName, final boolean sex, final String age, final String address, final String telephoneNum, final String signature, final MSmartCallback callback) {
        accountService.updateUserInfo(nickName, sex, age, address, telephoneNum, signature).enqueue(new ResponseCallback<Void>() {
            @Override
            protected void handleResponse(HttpResponse<Void> response) {
                User user = userDao.findById(SdkConfig.getInstance().getDeviceToken());
                if (user != null) {
                    user.setUserNickName(nickName);
                    // The boolean sex is stored as a code: true becomes "1" and false becomes "2".
                    user.setUserSex(sex ? "1" : "2");
                    user.setUserAge(age);
                    user.setUserAddress(address);
                    user.setUserTelephone(telephoneNum);
                    user.setUserSignature(signature);
                    userDao.update(user);
                }
                callback.onComplete();
            }

            @Override
            protected void onResponse(HttpResponse<Void> response) {
                callback.onError(BundleMapper.toErrorMessage(response));
            }
        });
    }

    @Override
    public void modifyUserMobile(String password, final String mobileNum, String verifyCode, final MSmartCallback callback) {
        accountService.modifyMobile(password, mobileNum, verifyCode).enqueue(new ResponseCallback<Void>() {
            @Override
            protected void handleResponse(HttpResponse<Void> response) {
                User user = userDao.findById(SdkConfig.getInstance().getDeviceToken());
                if (user != null) {
                    user.setUserMobile(mobileNum);
                    userDao.update(user);
                }
                callback.onComplete();
            }

            @Override
            protected void onResponse(HttpResponse<Void> response) {
                callback.onError(BundleMapper.toErrorMessage(response));
            }
        });
    }

    @Override
    public void registerWithEmail(String account, String password, String verifyCode, final MSmartCallback callback) {
        // The arguments reach registerByEmail in a different order from this method's parameters:
        // verifyCode comes before password.
        accountService.registerByEmail(account, verifyCode, password).enqueue(new ResponseCallback<Void>() {
            @Override
            protected void onResponse(HttpResponse<Void> response) {
                callback.onError(BundleMapper.toErrorMessage(response));
            }

            @Override
            protected void handleResponse(HttpResponse<Void> response) {
                callback.onComplete();
            }
        });
    }

    @Override
    public void registerWithMobileNum(String mobileNum, String password, String verifyCode, String prefix, final MSmartCallback callback) {
        // registerByMobile takes mobileNum, verifyCode, prefix and then password, which differs
        // from this method's parameter order.
        accountService.registerByMobile(mobileNum, verifyCode, prefix, password).enqueue(new ResponseCallback<Void>() {
            @Override
            protected void onResponse(HttpResponse<Void> response) {
                callback.onError(BundleMapper.toErrorMessage(response));
            }

            @Override
            protected void handleResponse(HttpResponse<Void> response) {
                callback.onComplete();
            }
        });
    }

    @Override
    public void resetPwdByEmail(String account, final MSmartCallback callback) {
        // Only the account is sent, and no local state changes on either outcome.
        accountService.resetPasswordByEmail(account).enqueue(new ResponseCallback<Void>() {
            @Override
            protected void onResponse(HttpResponse<Void> response) {
                super.onResponse(response);
                callback.onError(BundleMapper.toErrorMessage(response));
            }

            @Override
            protected void handleResponse(HttpResponse<Void> response) {
                callback.onComplete();
            }
        });
    }

    @Override
    public void resetPwdByPhone(final String phone, final String verifyCode, final String newPwd, final MSmartCallback callback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            // Holds the token returned by the verify step; it lives only as long as this task
            // instance.
            String token;

            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {
                HttpCall<ResetVerifyResponse> call = accountService.verifyResetMobile(phone, verifyCode).enqueue(null);
                HttpCall<Void> reset_Call;
                if (call.execute().isSuccessful()) {
                    token = call.execute().getData().token;
                    // The reset request is built only after the verify call succeeds, because it
                    // needs the token from that call.
                    reset_Call = accountService.resetPasswordByMobile(phone, token, newPwd).enqueue(null);
                    if (reset_Call.execute().isSuccessful()) {
                        return null;
                    } else {
                        return BundleMapper.toErrorMessage(reset_Call.execute());
                    }
                } else {
                    return BundleMapper.toErrorMessage(call.execute());
                }

            }

            @Override
            protected void onPostExecute(MSmartErrorMessage errorMessage) {
                super.onPostExecute(errorMessage);
                if (errorMessage == null) {
                    callback.onComplete();
                } else {
                    callback.onError(errorMessage);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void searchUserByAccount(String account, final MSmartDataCallback<Bundle> callback) {
        accountService.searchAccount(account).enqueue(new ResponseCallback<UserInfoResponse>() {
            @Override
            protected void onResponse(HttpResponse<UserInfoResponse> response) {
                callback.onError(BundleMapper.toErrorMessage(response));
            }

            @Override
            protected void handleResponse(HttpResponse<UserInfoResponse> response) {
                callback.onComplete(BundleMapper.toBundle(response.getData()));
            }
        });
    }

    @Override
    public void updatePushToken(String token, final MSmartCallback callback) {
        // Sends the token to the server without storing it in SdkConfig.
        accountService.updatePushToken(token).enqueue(new ResponseCallback<Void>() {
            @Override
            protected void onResponse(HttpResponse<Void> response) {
                callback.onError(BundleMapper.toErrorMessage(response));
            }

            @Override
            protected void handleResponse(HttpResponse<Void> response) {
                callback.onComplete();
            }
        });
    }

    @Override
    public void updateUserSession(MSmartCallback callback) {
        // The fetch result is typed Void, so only success or failure reaches the callback, and
        // nothing is stored locally.
        accountService.fetchUserInfo().enqueue(new ResponseCallback<Void>() {
            @Override
            protected void onResponse(HttpResponse<Void> response) {
                callback.onError(BundleMapper.toErrorMessage(response));
            }

            @Override
            protected void handleResponse(HttpResponse<Void> response) {
                callback.onComplete();
            }
        });
    }

    @Override
    public void uploadUserProfilePhoto(String photoPath, final MSmartDataCallback<Bundle> callback) {
        accountService.uploadProfilePic(photoPath).enqueue(new ResponseCallback<PicUploadResponse>() {
            @Override
            protected void onResponse(HttpResponse<PicUploadResponse> response) {
                callback.onError(BundleMapper.toErrorMessage(response));
            }

            @Override
            protected void handleResponse(HttpResponse<PicUploadResponse> response) {
                User user = userDao.findById(SdkConfig.getInstance().getDeviceToken());
                if (user != null) {
                    user.setUserPicUrl(response.getData().url);
                    userDao.update(user);
                }
                Bundle bundle = new Bundle();
                bundle.putString("profilePicUrl", response.getData().url);
                callback.onComplete(bundle);
            }
        });
    }
}
