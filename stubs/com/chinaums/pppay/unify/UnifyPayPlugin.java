// Stand-in for ChinaUMS unified pay (com.chinaums.pppay.unify.UnifyPayPlugin). Neither WeChat nor Alipay
// can take an order here, so a pay request is answered unpaid at once: "1003" (app not installed).
// A WeChat mini-program reply handed to getWXListener().onResponse(...) settles the payment as the
// reply says: its extMsg is a JSON object with "resultCode" and "resultInfo".
package com.chinaums.pppay.unify;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.json.JSONObject;

public class UnifyPayPlugin {

    /** The pay app for the chosen channel is not installed. */
    public static final String CODE_APP_NOT_INSTALL = "1003";

    private static UnifyPayPlugin sInstance;

    private UnifyPayListener listener;

    private final WXListener wxListener = new WXListener();

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnifyPayPlugin();
        }
        return sInstance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public WXListener getWXListener() {
        return wxListener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (listener != null) {
            listener.onResult(CODE_APP_NOT_INSTALL, "未安装支付应用");
        }
    }

    /** Receives WeChat's reply to a mini-program payment. */
    public class WXListener {

        public void onResponse(Context context, BaseResp resp) {
            if (!(resp instanceof WXLaunchMiniProgram.Resp) || listener == null) {
                return;
            }
            try {
                JSONObject result = new JSONObject(((WXLaunchMiniProgram.Resp) resp).extMsg);
                listener.onResult(result.optString("resultCode"), result.optString("resultInfo"));
            } catch (Exception e) {
                // not a pay reply
            }
        }
    }
}
