/*
 * Presenter contract for one winning record: load it by winner id, copy its info, or submit a
 * recharge input for that winner.
 */
package com.welvaza.mp.activities.record.welratia.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface WinningRecordDetailsIPresenter extends IBasePresenter {

    void copyWinnerInfo();//复制中奖信息

    void fetchDetails(String winnerId);//获取中奖详情

    void submitRecharge(String input, String winnerId);
}
