package com.welvaza.mp.activities.welratia.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * Presenter contract of the touch lottery screen.
 */
public interface TouchLotteryIPresenter extends IBasePresenter {

    /**
     * Draws once and saves the win.
     */
    void startLottery();

    /**
     * Loads the lottery of the first cached entry.
     */
    void stopLottery();

    /**
     * Drops the first entry of the cached lottery list.
     */
    void drawPrize();
}
