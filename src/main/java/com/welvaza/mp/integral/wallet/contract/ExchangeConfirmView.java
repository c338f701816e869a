/*
 * Wraps a BaseView for the exchange-confirmation screen. ExchangeConfirmPresenter feeds it the
 * product, the address data, the outcome of the quantity check and the result text of an exchange.
 */
package com.welvaza.mp.integral.wallet.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.integral.wallet.model.GoodsInfo;

public class ExchangeConfirmView extends BaseViewWrapper {
    public ExchangeConfirmView(@NonNull BaseView view) {
        super(view);
    }

    public void showGoodsInfo(GoodsInfo goodsInfo) {
    }

    public void showAddress(Object address) {};

    public void showResultDesc(String desc) {};

    public void onQuantityAccepted() {}
}
