/*
 * Builds the requests for user account endpoints: registration, login, password reset and change,
 * profile queries and updates, push token and avatar upload. Each endpoint has a public
 * build*Request method that fills an HttpRequest from a base-class path helper, and a wrapper that
 * pairs it with a JsonResultRequest for the expected response class and the inherited
 * transportType. RequestContext uses that value as its method code. Because RequestContext signs
 * in its constructor, each builder has to finish adding parameters before its wrapper creates the
 * context. Password fields pass through DeviceSnEncoder, usually alongside an iampwd value derived
 * from a double MD5 of the plain password.
 */
package com.branoro.msmartsdk.access.cloud.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.branoro.msmartsdk.access.network.JsonResultRequest;
import com.branoro.msmartsdk.access.network.SessionListener;
import com.branoro.msmartsdk.access.cloud.response.KeyValuePair;
import com.branoro.msmartsdk.access.cloud.response.LoginIdResponse;
import com.branoro.msmartsdk.access.cloud.response.LoginResponse;
import com.branoro.msmartsdk.access.cloud.response.PicUploadResponse;
import com.branoro.msmartsdk.access.cloud.response.ResetVerifyResponse;
import com.branoro.msmartsdk.access.cloud.response.UserInfoResponse;
import com.branoro.msmartsdk.access.cipher.DeviceSnEncoder;
import com.branoro.msmartsdk.access.validation.AccountValidator;
import com.branoro.msmartsdk.common.network.http.HttpRequest;
import com.branoro.msmartsdk.common.utils.EncodeAndDecodeUtils;

import java.io.File;
import java.util.Set;

/**
 * Declares no fields; appId, appKey, appSecret and transportType are read from its supertypes.
 */
public class UserRequests extends BaseCloudApi implements SessionListener {

    /**
     * 当前会话密钥（登录后由 SdkConfig 保存）
     */
    static String getCipherKey() {
        // Read fresh on each call, so the encrypted fields in changePassword and modifyMobile use
        // whatever key SdkConfig holds when the request is built.
        return com.branoro.msmartsdk.access.SdkConfig.getInstance().getCipherKey();
    }


    /**
     * 获取验证码
     *
     * @param mobile 手机号码
     * @param type   验证类型
     */
    public RequestContext<Void> requestMobileVerifyCode(String mobile, String type) {
        HttpRequest request = buildMobileVerifyCodeRequest(mobile, type);

        JsonResultRequest<Void> handler = new JsonResultRequest<>(Void.class);
        // Constructing the context here also signs the request, so the request must be complete at
        // this point.
        return new RequestContext<>(request, handler, transportType);
    }

    public HttpRequest buildMobileVerifyCodeRequest(String mobile, String type) {
        // The only builder here that uses newV1Request, and the only one that adds appId
        // explicitly.
        HttpRequest request = newV1Request("user/mobile/verify/get");
        request.addRequestParam("appId", appId);
        request.addRequestParam("mobile", mobile);
        request.addRequestParam("type", type);
        return request;
    }

    /**
     * 通过短信重置验证成功，进行密码重置。
     */
    public RequestContext<Void> resetPasswordByMobile(String mobile, String resetId, String newPwd) {
        HttpRequest request = buildResetPasswordByMobileRequest(mobile, resetId, newPwd);
        JsonResultRequest<Void> handler = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(request, handler, transportType);
    }

    public HttpRequest buildResetPasswordByMobileRequest(String mobile, String resetId, String newPwd) {
        HttpRequest request = newAppRequest("user/password/mobile/reset");
        request.addRequestParam("mobile", mobile);
        request.addRequestParam("resetId", resetId);
        // The server gets two forms of the new password: this encoded one, and the iampwd hash
        // below.
        request.addRequestParam("password", DeviceSnEncoder.encryptPassword(newPwd));
        String iamerMd5Pwd = EncodeAndDecodeUtils.getInstance().encodeMD5(newPwd);
        // Hashing the MD5 hex string a second time gives MD5(MD5(password)); the same derivation
        // is repeated in the register, change-password and modify-mobile builders.
        iamerMd5Pwd = EncodeAndDecodeUtils.getInstance().encodeMD5(iamerMd5Pwd);
        request.addRequestParam("iampwd", iamerMd5Pwd);
        return request;
    }


    public RequestContext<ResetVerifyResponse> verifyResetMobile(String mobile, String verifyCode) {
        HttpRequest request = buildResetMobileVerifyRequest(mobile, verifyCode);
        JsonResultRequest<ResetVerifyResponse> handler = new JsonResultRequest<>(ResetVerifyResponse.class);
        return new RequestContext<>(request, handler, transportType);
    }


    public HttpRequest buildResetMobileVerifyRequest(String mobile, String verifyCode) {
        HttpRequest request = newAppRequest("user/reset/mobile/verify");
        request.addRequestParam("mobile", mobile);
        request.addRequestParam("verifyCode", verifyCode);
        return request;
    }


    public RequestContext<Void> resetPasswordByEmail(String loginAccount) {
        HttpRequest request = buildEmailPasswordResetRequest(loginAccount);
        JsonResultRequest<Void> handler = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(request, handler, transportType);
    }


    public HttpRequest buildEmailPasswordResetRequest(String loginAccount) {
        HttpRequest request = newAppRequest("user/password/email/reset");
        request.addRequestParam("loginAccount", loginAccount);
        return request;
    }


    /**
     * Private and used only by checkWifiUpdate; it is session-scoped like the other calls that
     * need a logged-in user.
     */
    private HttpRequest wifiUpdateCheckRequest(String newVersion) {
        HttpRequest request = newSessionRequest("appliance/wifi/update/check");
        request.addRequestParam("wifiVersion", newVersion);
        return request;
    }


    /**
     * 搜索用户
     *
     * @param loginAccount 账号
     */
    public RequestContext<UserInfoResponse> searchAccount(String loginAccount) {
        HttpRequest request = buildAccountSearchRequest(loginAccount);
        JsonResultRequest<UserInfoResponse> handler = new JsonResultRequest<>(UserInfoResponse.class);
        return new RequestContext<>(request, handler, transportType);
    }


    public HttpRequest buildAccountSearchRequest(String loginAccount) {
        HttpRequest request = newSessionRequest("user/account/search");
        request.addRequestParam("loginAccount", loginAccount);
        return request;
    }


    /**
     * 提交pushToken
     */
    public RequestContext<Void> updatePushToken(String pushToken) {
        JsonResultRequest<Void> handler = new JsonResultRequest<>(Void.class);
        // The builder runs as an argument, so the request is complete before the constructor signs
        // it.
        return new RequestContext<>(buildPushTokenUpdateRequest(pushToken), handler, transportType);
    }


    public HttpRequest buildPushTokenUpdateRequest(String pushToken) {
        HttpRequest request = newSessionRequest("user/push/token/update");
        request.addRequestParam("pushToken", pushToken);
        // pushType is fixed at "1", the same value buildLoginRequest sends.
        request.addRequestParam("pushType", "1");
        return request;
    }


    /**
     * 上传头像
     */
    public RequestContext<PicUploadResponse> uploadProfilePic(String filePath) {
        JsonResultRequest<PicUploadResponse> handler = new JsonResultRequest<>(PicUploadResponse.class);
        return new RequestContext<>(buildProfilePicUploadRequest(filePath), handler, transportType);
    }


    public HttpRequest buildProfilePicUploadRequest(String picPath) {
        HttpRequest request = newSessionRequest("user/profile/pic/upload");
        // Sent as a file part under "pic"; the path is wrapped without checking that the file
        // exists.
        request.addRequestFileParam("pic", new File(picPath));
        return request;
    }


    /**
     * 根据登录账号获取登录ID
     */
    public RequestContext<LoginIdResponse> getLoginId(String loginAccount) {
        HttpRequest request = buildLoginIdRequest(loginAccount);
        JsonResultRequest<LoginIdResponse> handler = new JsonResultRequest<>(LoginIdResponse.class);
        return new RequestContext<>(request, handler, transportType);
    }


    /**
     * 请求 LoginId
     */
    public HttpRequest buildLoginIdRequest(String loginAccount) {
        HttpRequest request = newAppRequest("user/login/id/get");
        // The clientType parameter is filled from appSecret, as in the token, third-party and
        // password login builders.
        request.addRequestParam("clientType", appSecret);
        request.addRequestParam("loginAccount", loginAccount);
        return request;
    }

    @SuppressWarnings("rawtypes")
    public RequestContext<LoginResponse> tokenLogin(String account, String sign, String token, Bundle originArgs) {
        // The sign argument is passed through here, but buildTokenLoginRequest does not read it.
        HttpRequest request = buildTokenLoginRequest(account, sign, token, originArgs);
        JsonResultRequest<LoginResponse> handler = new JsonResultRequest<>(LoginResponse.class);
        return new RequestContext<>(request, handler, transportType);
    }


    public RequestContext<KeyValuePair> checkWifiUpdate(String wifiVersion) {
        HttpRequest request = wifiUpdateCheckRequest(wifiVersion);
        JsonResultRequest<KeyValuePair> handler = new JsonResultRequest<>(KeyValuePair.class);
        return new RequestContext<>(request, handler, transportType);
    }

    /**
     * 通过 token 登录，账号为手机号或邮箱
     */
    @SuppressWarnings("rawtypes")
    public HttpRequest buildTokenLoginRequest(String account, String sign, String token, Bundle originArgs) {
        HttpRequest request = newAppRequest("midea/user/login");
        request.addRequestParam("clientType", appSecret);
        request.addRequestParam("token", token);
        // The account goes under "mobile" when the validator accepts it as a mobile number; every
        // other string, email or not, goes under "email".
        if (AccountValidator.isMobile(account)) //手机登录
        {
            request.addRequestParam("mobile", account);
        } else {
            request.addRequestParam("email", account);
        }

        //附加额外参数
        if (null != originArgs && originArgs.size() > 0) {
            // Every Bundle entry is copied through getString, so a value that is not a String is
            // passed on as null and is later signed as "null".
            Set<String> keySets = originArgs.keySet();
            for (String keyStr : keySets) {
                request.addRequestParam(keyStr, originArgs.getString(keyStr));
            }
        }

        return request;
    }


    /**
     * 第三方登录
     */
    @SuppressWarnings("rawtypes")
    public RequestContext<LoginResponse> thirdPartyLogin(String tokenStr, String uidStr, int src, Bundle originArgs) {
        HttpRequest request = buildThirdPartyLoginRequest(tokenStr, uidStr, src, originArgs);
        JsonResultRequest<LoginResponse> handler = new JsonResultRequest<>(LoginResponse.class);
        return new RequestContext<>(request, handler, transportType);
    }

    /**
     * 第三方登录
     */
    @SuppressWarnings("rawtypes")
    public HttpRequest buildThirdPartyLoginRequest(String tokenStr, String uidStr, int src, Bundle originArgs) {
        HttpRequest request = newAppRequest("user/third/login");
        request.addRequestParam("clientType", appSecret);
        request.addRequestParam("tAccessToken", tokenStr);
        // The third-party UID is encrypted with the app key before sending, while the access token
        // is sent as given.
        request.addRequestParam("thirdUID", EncodeAndDecodeUtils.getInstance().eaesWithKey(uidStr, appKey));
        // src is sent as its decimal text, for example 3 becomes "3".
        request.addRequestParam("src", Integer.toString(src));

        //附加额外参数
        if (null != originArgs && originArgs.size() > 0) {
            Set<String> keySets = originArgs.keySet();
            for (String keyStr : keySets) {
                request.addRequestParam(keyStr, originArgs.getString(keyStr));
            }
        }

        return request;
    }


    /**
     * 通过手机注册
     */
    public RequestContext<Void> registerByMobile(String mobileStr, String verifyCode, String nickNameStr, String passwordStr) {
        HttpRequest request = buildMobileRegisterRequest(mobileStr, verifyCode, nickNameStr, passwordStr);
        JsonResultRequest<Void> handler = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(request, handler, transportType);
    }


    /**
     * 构造通过手机注册请求
     */
    public HttpRequest buildMobileRegisterRequest(String mobileStr, String verifyCode, String nickNameStr, String passwordStr) {
        HttpRequest request = newAppRequest("user/mobile/register");
        request.addRequestParam("mobile", mobileStr);  //手机号
        request.addRequestParam("verifyCode", verifyCode);  //验证码
        // The nickname is optional and is left out entirely when null or empty, rather than sent
        // blank.
        if (!TextUtils.isEmpty(nickNameStr)) {
            request.addRequestParam("nickname", nickNameStr);
        }
        // Same password handling as buildResetPasswordByMobileRequest: an encoded password plus a
        // double-MD5 iampwd.
        request.addRequestParam("password", DeviceSnEncoder.encryptPassword(passwordStr));

        String iamerMd5Pwd = EncodeAndDecodeUtils.getInstance().encodeMD5(passwordStr);
        iamerMd5Pwd = EncodeAndDecodeUtils.getInstance().encodeMD5(iamerMd5Pwd);
        request.addRequestParam("iampwd", iamerMd5Pwd);
        return request;
    }


    /**
     * 通过邮箱注册
     */
    public RequestContext<Void> registerByEmail(String emailStr, String nickNameStr, String passwordStr) {
        HttpRequest request = buildEmailRegisterRequest(emailStr, nickNameStr, passwordStr);
        JsonResultRequest<Void> handler = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(request, handler, transportType);
    }

    /**
     * 构造通过邮箱注册请求
     */
    public HttpRequest buildEmailRegisterRequest(String emailStr, String nickNameStr, String passwordStr) {
        HttpRequest request = newAppRequest("user/email/register");
        request.addRequestParam("email", emailStr);  //邮箱
        if (!TextUtils.isEmpty(nickNameStr)) {
            request.addRequestParam("nickname", nickNameStr);
        }
        // Unlike mobile registration, no verification code is sent.
        request.addRequestParam("password", DeviceSnEncoder.encryptPassword(passwordStr));

        String iamerMd5Pwd = EncodeAndDecodeUtils.getInstance().encodeMD5(passwordStr);
        iamerMd5Pwd = EncodeAndDecodeUtils.getInstance().encodeMD5(iamerMd5Pwd);
        request.addRequestParam("iampwd", iamerMd5Pwd);
        return request;
    }

    /**
     * 登录
     */
    @SuppressWarnings("rawtypes")
    public RequestContext<LoginResponse> login(String account, String sign, String token, Bundle originArgs) {
        HttpRequest request = buildLoginRequest(account, sign, token, originArgs);
        JsonResultRequest<LoginResponse> handler = new JsonResultRequest<>(LoginResponse.class);
        return new RequestContext<>(request, handler, transportType);
    }

    /**
     * 请求构造
     */
    @SuppressWarnings("rawtypes")
    public HttpRequest buildLoginRequest(String account, String sign, String token, Bundle originArgs) {
        String pushTokenStr;
        //截取pushToken
        if (null != originArgs && originArgs.containsKey("pushToken")) {
            pushTokenStr = originArgs.getString("pushToken");
        } else {
            pushTokenStr = "";
        }

        HttpRequest request = newAppRequest("user/login");
        request.addRequestParam("clientType", appSecret);
        request.addRequestParam("loginAccount", account);
        // sign is the password input here; it is combined with the token and app key rather than
        // sent on its own.
        request.addRequestParam("password", DeviceSnEncoder.encryptLoginPassword(sign, token, appKey));
        request.addRequestParam("pushType", "1");
        // An absent or empty push token is sent as the literal string "false".
        request.addRequestParam("pushToken", TextUtils.isEmpty(pushTokenStr) ? "false" : pushTokenStr);
        String iamerMd5Pwd = EncodeAndDecodeUtils.getInstance().encodeMD5(sign);
        // iampwd here is MD5(MD5(sign)), then encoded with the token and app key instead of being
        // sent as the bare hash.
        request.addRequestParam("iampwd", DeviceSnEncoder.encryptLoginIampwd(
                EncodeAndDecodeUtils.getInstance().encodeMD5(iamerMd5Pwd), token, appKey));

        //附加额外参数
        if (null != originArgs && originArgs.size() > 0) {
            Set<String> keySets = originArgs.keySet();
            for (String keyStr : keySets) {
                request.addRequestParam(keyStr, originArgs.getString(keyStr));
            }
        }

        return request;
    }


    /**
     * 修改密码
     */
    public RequestContext<Void> changePassword(String oldPwd, String newPwd) {
        HttpRequest httpRequest = buildChangePasswordRequest(oldPwd, newPwd);
        JsonResultRequest<Void> resultRequest = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, resultRequest, transportType);
    }

    /**
     * 构造修改密码请求
     */
    public HttpRequest buildChangePasswordRequest(String oldPwd, String newPwd) {
        HttpRequest request = newSessionRequest("user/password/modify");
        // Both old and new passwords are encrypted with the current session cipher key, so this
        // needs a key set in SdkConfig to be meaningful.
        request.addRequestParam("oldPassword", DeviceSnEncoder.encryptWithKey(oldPwd, UserRequests.getCipherKey()));
        request.addRequestParam("newPassword", DeviceSnEncoder.encryptWithKey(newPwd, UserRequests.getCipherKey()));
        String iamerMd5Pwd = EncodeAndDecodeUtils.getInstance().encodeMD5(newPwd);
        iamerMd5Pwd = EncodeAndDecodeUtils.getInstance().encodeMD5(iamerMd5Pwd);
        // The new password's double MD5 is encrypted with the same cipher key and sent as
        // newIampwd; the old password gets no iampwd.
        request.addRequestParam("newIampwd", DeviceSnEncoder.encryptIampwdWithKey(iamerMd5Pwd, UserRequests.getCipherKey()));
        return request;
    }

    /**
     * 获取用户信息
     */
    public RequestContext<UserInfoResponse> getUserInfo() {
        JsonResultRequest<UserInfoResponse> handler = new JsonResultRequest<>(UserInfoResponse.class);
        return new RequestContext<>(buildUserInfoRequest(), handler, transportType);
    }

    /**
     * 构造获取用户信息请求
     */
    public HttpRequest buildUserInfoRequest() {
        // Carries only what the session helper adds; getUserInfo and fetchUserInfo both send this
        // request.
        return newSessionRequest("user/info/get");
    }


    /**
     * 获取用户信息
     */
    public RequestContext<Void> fetchUserInfo() {
        // Sends the same request as getUserInfo but parses it as Void, so the caller gets only
        // success or failure, not the user data.
        JsonResultRequest<Void> handler = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(buildUserInfoRequest(), handler, transportType);
    }

    /**
     * 登出
     */
    public RequestContext<Void> logout() {
        JsonResultRequest<Void> handler = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(buildLogoutRequest(), handler, transportType);
    }

    /**
     * 构造登出请求
     */
    public HttpRequest buildLogoutRequest() {
        return newSessionRequest("user/logout");
    }


    /**
     * @param nickname    昵称
     * @param gender      性别
     * @param birthday    年龄
     * @param hometown    地址
     * @param phoneNumber 电话
     * @param signature   个性签名
     */
    @SuppressWarnings("rawtypes")
    public RequestContext<Void> updateUserInfo(String nickname, boolean gender, String birthday, String hometown, String phoneNumber, String signature) {
        JsonResultRequest<Void> handler = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(buildUpdateUserInfoRequest(nickname, gender, birthday, hometown, phoneNumber, signature), handler, transportType);
    }

    /**
     * 构造修改用户信息请求
     */
    public HttpRequest buildUpdateUserInfoRequest(String nickname, boolean gender, String birthday, String hometown, String phoneNumber, String signature) {
        HttpRequest request = newSessionRequest("user/info/modify");
        if (!TextUtils.isEmpty(nickname)) {
            request.addRequestParam("nickname", nickname);
        }
        // sex is always sent, "1" when gender is true and "2" otherwise; every other field is sent
        // only when non-empty.
        if (gender) {
            request.addRequestParam("sex", "1");
        } else {
            request.addRequestParam("sex", "2");
        }
        if (!TextUtils.isEmpty(birthday)) {
            // The birthday argument is sent under the "age" key.
            request.addRequestParam("age", birthday);
        }
        if (!TextUtils.isEmpty(hometown)) {
            request.addRequestParam("address", hometown);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            request.addRequestParam("phone", phoneNumber);
        }
        if (!TextUtils.isEmpty(signature)) {
            request.addRequestParam("signature", signature);
        }
        return request;
    }

    public RequestContext<Void> modifyMobile(String password, String newMobile, String verifyCode) {
        HttpRequest request = buildModifyMobileRequest(password, newMobile, verifyCode);
        JsonResultRequest<Void> handler = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(request, handler, transportType);
    }

    public HttpRequest buildModifyMobileRequest(String password, String newMobile, String verifyCode) {
        HttpRequest request = newSessionRequest("user/mobile/modify");

        // The password is encrypted with the session key, as in buildChangePasswordRequest, and
        // not with the registration encoder.
        final String encodePwd = DeviceSnEncoder.encryptWithKey(password, UserRequests.getCipherKey());
        request.addRequestParam("password", encodePwd);

        String iampwd = EncodeAndDecodeUtils.getInstance().encodeMD5(password);
        iampwd = EncodeAndDecodeUtils.getInstance().encodeMD5(iampwd);
        // The iampwd here is also MD5(MD5(password)) encrypted with the same session key, matching
        // newIampwd in buildChangePasswordRequest.
        iampwd = DeviceSnEncoder.encryptIampwdWithKey(iampwd, UserRequests.getCipherKey());
        request.addRequestParam("iampwd", iampwd);
        request.addRequestParam("newMobile", newMobile);
        request.addRequestParam("verifyCode", verifyCode);
        return request;
    }


}
