/*
 * Presenter contract that loads notices for a page number given as a string.
 */
package com.welvaza.mp.integral.wallet.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface IntegralNoticeIPresenter extends IBasePresenter {
    void loadNotices(String pages);
}
