/*
 * Payment-method presenter contract. init sets up the data, getPaymentMethods returns the
 * PaymentMethodInfo list, and selectPayMethod picks one method by its int index.
 */
package com.welvaza.mp.must.pay.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.pay.model.PaymentMethodInfo;

import java.util.List;

public interface IPayMethodPresenter extends IBasePresenter {
    List<PaymentMethodInfo> getPaymentMethods();

    /**
     * 初始化数据
     */
    void init();

    /**
     * 选择某种支付方式
     *
     * @param index
     */
    void selectPayMethod(int index);
}
