/*
 * A single-method listener that receives a share outcome as a BaseRespInfo.
 */
package com.framework.third.service.tencent.wx.share;

import com.framework.third.service.tencent.wx.bean.BaseRespInfo;

public interface WXShareCallBack {

    /** 分享结果回调 */
    void onWXShareBaseResp(BaseRespInfo respInfo);
}
