/*
 * Declares a provider contract for a login flow: setup, a login call taking an app id and secret,
 * a readiness check, registration of a result callback tied to an Intent, and teardown.
 */
package com.framework.third.service.tencent.wx.login;

import android.content.Intent;

import com.framework.router.facade.template.IProvider;

public interface WXLoginApiService extends IProvider {

    /** 初始化 */
    void initWXLogin();

    /** 登录 */
    boolean loginWeChat(String appid, String secret);

    /** 是否满足登录的条件 */
    boolean isMeetConditionsForLogin();

    /** 微信登录结果回调设置 */
    void setWXLoginCallBack(Intent intent, WXLoginCallBack callBack);

    /** 销毁 */
    void destroy();

}
