/*
 * Presenter contract: checkPhone takes a phone string and a face-picture string, and onNext takes
 * no arguments.
 */
package com.welvaza.mp.must.account.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface RegisterPhoneNumberPresenterApi extends IBasePresenter {

    void checkPhone(String phone, String facePic);

    void onNext();

}
