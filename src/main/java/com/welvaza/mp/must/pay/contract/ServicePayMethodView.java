/*
 * View wrapper for a service-order payment screen. A presenter passes it a pay title, one
 * OrderPayMethodInfo and error text through its show methods.
 */
package com.welvaza.mp.must.pay.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.mp.must.pay.model.OrderPayMethodInfo;

public class ServicePayMethodView extends BaseViewWrapper {
    /**
     * @param view
     */
    public ServicePayMethodView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * 显示支付标题
     * @param payTitle
     */
    public void showTitle(String payTitle) {

    }

    /**
     * 显示支付方式列表
     * @param payMethod
     */
    public void showPayMethod(OrderPayMethodInfo payMethod) {

    }

    public void showErrorText(String text) {
    }
}
