/*
 * Service-order payment presenter contract. Methods are loaded, listed as OrderPayMethodInfo,
 * chosen by object and paid by a method string. The interface also reads the launching Intent.
 */
package com.welvaza.mp.must.pay.contract;

import android.content.Intent;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.must.pay.model.OrderPayMethodInfo;

import java.util.List;

public interface IServicePayMethodPresenter extends IBasePresenter {

    /**
     * 获取支付方式列表数据
     * @return
     */
    List<OrderPayMethodInfo> getPayMethods();
    /**
     * 加载支付方式数据
     * */
    void loadPayMethods();
    /**
     * 发起支付请求
     * @param payMethod 支付方式
     * */
    void requestPayByCode(String payMethod);
    /**
     * 选中指定支付方式
     * @param payMethod 支付方式
     */
    void choosePayMethod(OrderPayMethodInfo payMethod);

    void parseIntent(Intent intent);

    /**
     * The parameters match Activity.onActivityResult, so a host activity can pass its result
     * straight on.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
