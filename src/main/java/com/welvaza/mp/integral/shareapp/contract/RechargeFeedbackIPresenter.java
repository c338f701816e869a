/*
 * Presenter contract that submits feedback for the given mobile number.
 */
package com.welvaza.mp.integral.shareapp.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface RechargeFeedbackIPresenter extends IBasePresenter {
    void submitFeedback(String mobile);
}
