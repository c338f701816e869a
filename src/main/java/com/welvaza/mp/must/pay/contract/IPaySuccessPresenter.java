/*
 * Base pay-success contract. parseIntent reads an Android Intent, and from returns an int.
 */
package com.welvaza.mp.must.pay.contract;

import android.content.Intent;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface IPaySuccessPresenter extends IBasePresenter {
    int from();

    /**
     * 解析Intent数据
     *
     * @param intent
     */
    void parseIntent(Intent intent);
}
