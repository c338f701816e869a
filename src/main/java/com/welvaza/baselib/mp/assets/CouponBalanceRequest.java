/*
 * Request for the coupon balance action: prepare sets the relative URL only when it is called with
 * the balanceAction id.
 */
package com.welvaza.baselib.mp.assets;

import app.core.http.BaseRequest2;

public class CouponBalanceRequest extends BaseRequest2 {
    public static final int balanceAction = nextId();
    public CouponBalanceRequest(int method, Object tag) {
        super(method, tag);
    }
    @Override
    public void prepare(int method, Object tag) {
        if(method == balanceAction) {
            setRelativeUrl("uhomecp-sso/v1/balalce/getBanalces.json?");
        }
    }
}
