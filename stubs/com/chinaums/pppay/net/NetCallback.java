// Stand-in for ChinaUMS quick pay's NetCallback (com.chinaums.pppay.net): answer to a pay server request.
package com.chinaums.pppay.net;

import android.content.Context;

import com.chinaums.pppay.net.base.BaseResponse;

public abstract class NetCallback {

    public abstract void onSuccess(Context context, BaseResponse response);

    public void onError(Context context, String errCode, String errInfo, BaseResponse response) {
    }

    public void onTimeout(Context context) {
    }
}
