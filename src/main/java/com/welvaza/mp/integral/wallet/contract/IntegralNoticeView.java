/*
 * Wraps a BaseView for the notice list. IntegralNoticePresenter hands each loaded page to
 * showNoticeList and calls showEmpty from its response preprocessing hook.
 */
package com.welvaza.mp.integral.wallet.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.integral.wallet.model.IntegralNoticeListInfo;

public class IntegralNoticeView extends BaseViewWrapper {
    public IntegralNoticeView(@NonNull BaseView view) {
        super(view);
    }

    public void showNoticeList(IntegralNoticeListInfo integralNoticeListInfo) {
    };

    public void showEmpty() {
    };
}
