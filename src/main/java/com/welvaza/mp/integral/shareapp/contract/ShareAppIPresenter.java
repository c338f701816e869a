/*
 * Presenter contract that loads the share entry and exposes it as ShareEntryInfo.
 */
package com.welvaza.mp.integral.shareapp.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.integral.shareapp.model.ShareEntryInfo;

public interface ShareAppIPresenter extends IBasePresenter {
    void loadShareEntry();
    ShareEntryInfo getShareEntryInfo();
}
