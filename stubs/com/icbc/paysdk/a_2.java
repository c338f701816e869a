// Stand-in for the ICBC pay SDK's Alipay channel (com.icbc.paysdk, obfuscated name a_2 as the first
// commit's callers name it). No Alipay app can take the order here, so every request is answered
// unpaid: the callback gets Alipay's "payment failed" code.
package com.icbc.paysdk;

import android.app.Activity;

import com.icbc.paysdk.model.UnionPayReq;

public class a_2 {

    /** Alipay's result code for a payment that did not go through. */
    public static final String RESULT_FAILED = "4000";

    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    /** Pays the order through Alipay. */
    public void a(Activity activity, UnionPayReq req, d_2 callback) {
        if (callback != null) {
            callback.onResp(RESULT_FAILED);
        }
    }

    /** Alipay result callback; receives Alipay's result code. */
    public interface d_2 {

        void onResp(String response);
    }
}
