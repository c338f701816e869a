/*
 * Presenter contract for the winning record list, which is loaded by page number.
 */
package com.welvaza.mp.activities.record.welratia.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface WinningRecordIPresenter extends IBasePresenter {

    void loadPage(int pageNo);
}
