/*
 * A single-method listener that receives a login outcome as a BaseRespInfo.
 */
package com.framework.third.service.tencent.wx.login;

import com.framework.third.service.tencent.wx.bean.BaseRespInfo;

public interface WXLoginCallBack {

    /** 微信登录结果回调 */
    void onWXLoginBaseResp(BaseRespInfo respInfo);
}
