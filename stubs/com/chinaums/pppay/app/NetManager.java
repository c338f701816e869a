// Stand-in for ChinaUMS quick pay's NetManager (com.chinaums.pppay.app): requests to the UMS pay server.
// That server cannot be reached from here, so every request is answered on the main thread with the
// error "pay service unavailable"; nothing is paid.
package com.chinaums.pppay.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chinaums.pppay.net.NetCallback;
import com.chinaums.pppay.net.base.BaseRequest;
import com.chinaums.pppay.net.base.BaseResponse;

public class NetManager {

    /** The pay service cannot be reached. */
    public static final String CODE_SERVICE_UNAVAILABLE = "9999";

    public enum TIMEOUT {
        FAST,
        SLOW
    }

    public static void sendRequest(Context context, BaseRequest request, TIMEOUT timeout,
                                   Class<? extends BaseResponse> responseClass, NetCallback callback) {
        sendRequest(context, request, timeout, responseClass, false, callback);
    }

    public static void sendRequest(Context context, BaseRequest request, TIMEOUT timeout,
                                   Class<? extends BaseResponse> responseClass, boolean showLoading,
                                   NetCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onError(context, CODE_SERVICE_UNAVAILABLE, "支付服务不可用", null);
            }
        });
    }
}
