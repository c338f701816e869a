/*
 * A single-method listener that receives a payment outcome as a BaseRespInfo.
 */
package com.framework.third.service.tencent.wx.pay;

import com.framework.third.service.tencent.wx.bean.BaseRespInfo;

public interface WXPayCallBack {

    /** 微信支付结果回调 */
    void onWXPayBaseResp(BaseRespInfo respInfo);
}
