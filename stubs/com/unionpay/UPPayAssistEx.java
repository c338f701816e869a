// Stand-in for the UnionPay control (com.unionpay.UPPayAssistEx). No UnionPay payment control or
// phone SE pay is present here: a pay request starts nothing and stays unpaid, and the SE pay query
// answers with an error.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    /** The UnionPay payment control is not installed. */
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        if (callback != null) {
            callback.onError(null, null, "01", "手机不支持该支付方式");
        }
        return PLUGIN_NOT_FOUND;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode, String seType) {
        return PLUGIN_NOT_FOUND;
    }
}
