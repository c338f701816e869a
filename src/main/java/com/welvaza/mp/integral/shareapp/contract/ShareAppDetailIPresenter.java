/*
 * Presenter contract that loads one page of the share detail by its int index.
 */
package com.welvaza.mp.integral.shareapp.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface ShareAppDetailIPresenter extends IBasePresenter {
    void loadPage(int pageIndex);
}
