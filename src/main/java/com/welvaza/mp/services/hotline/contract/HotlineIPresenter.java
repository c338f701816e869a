/*
 * Declares four load operations for a hotline screen; none takes an argument.
 */
package com.welvaza.mp.services.hotline.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface HotlineIPresenter extends IBasePresenter {
    void loadHotlineNumber();

    void loadServiceTels();

    void loadFrequentQuestions();

    void loadHouseKeepers();
}
