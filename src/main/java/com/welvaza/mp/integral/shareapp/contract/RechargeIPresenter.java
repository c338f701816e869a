/*
 * Presenter contract keyed by winId: submitting a mobile number for it and loading its records.
 */
package com.welvaza.mp.integral.shareapp.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface RechargeIPresenter extends IBasePresenter {
    void  submitPhone(String winId,String mobile);
    void loadRecords(String winId);
}
