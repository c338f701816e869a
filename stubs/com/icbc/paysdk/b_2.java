// Stand-in for the ICBC pay SDK's ICBC e-pay channel (com.icbc.paysdk, obfuscated name b_2 as the first
// commit's callers name it). No ICBC app can take the order here, so a pay request stays unpaid and
// nothing comes back by itself. The result comes, as with the real SDK, through the Intent the app is
// started with: an Intent carrying "tranCode" (with "tranMsg" and "orderNo") is handed on to the
// handler as a PayResp; any other Intent is ignored.
package com.icbc.paysdk;

import android.app.Activity;
import android.content.Intent;

import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.UnionPayReq;

public class b_2 {

    public static final String EXTRA_TRAN_CODE = "tranCode";
    public static final String EXTRA_TRAN_MSG = "tranMsg";
    public static final String EXTRA_ORDER_NO = "orderNo";

    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    /** Sends the order to the ICBC app. */
    public void a(Activity activity, UnionPayReq req) {
    }

    /** Reads a pay result out of the Intent and hands it to the handler. */
    public void a(Intent intent, c_2 handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_TRAN_CODE)) {
            return;
        }
        handler.onResp(new PayResp(intent.getStringExtra(EXTRA_TRAN_CODE),
                intent.getStringExtra(EXTRA_TRAN_MSG), intent.getStringExtra(EXTRA_ORDER_NO)));
    }
}
