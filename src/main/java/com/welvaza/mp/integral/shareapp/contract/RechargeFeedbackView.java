/*
 * View wrapper for the recharge feedback screen; it adds nothing to BaseViewWrapper and only hands
 * the wrapped BaseView to it.
 */
package com.welvaza.mp.integral.shareapp.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public class RechargeFeedbackView extends BaseViewWrapper {


    public RechargeFeedbackView(@NonNull BaseView baseView) {
        super(baseView);
    }

}
