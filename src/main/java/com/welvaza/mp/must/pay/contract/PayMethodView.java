package com.welvaza.mp.must.pay.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.base.mvp.BaseView;

/**
 * PayMethodPresenterImpl calls showPayMethods when the fetched list is non-empty, and
 * showPayResult on resume.
 */
public class PayMethodView extends  BaseViewWrapper {
    /**
     * @param view
     */
    public PayMethodView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * 显示支付方式
     */
    public void showPayMethods() {

    }

    /**
     * 显示支付结果
     */
    public void showPayResult(int payType, Object payParam) {
    }

    /** The presenter calls this once methods are shown: the screen hides its empty view. */
    @Override
    public void onViewCreated() {
        hideEmptyView();
    }

    /** The presenter's "no methods" end: the screen shows its empty view. */
    @Override
    public void onViewDestroy() {
        showEmptyView();
    }

    public void hideEmptyView() {
    }
}
