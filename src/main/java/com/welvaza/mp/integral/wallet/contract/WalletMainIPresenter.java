/*
 * Presenter contract with two loads beyond IBasePresenter: loadRedBags and loadXcmoneyRecord.
 */
package com.welvaza.mp.integral.wallet.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface WalletMainIPresenter extends IBasePresenter {
    void loadRedBags();

    void loadXcmoneyRecord();
}
