/*
 * Presenter contract for one task winning record. The screen asks it to load, submit a phone
 * input, copy and refresh, and reads the current record id and info back.
 */
package com.welvaza.mp.activities.record.task.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.activities.record.task.model.TaskWinningRecordInfo;

public interface TaskWinningRecordDetailsIPresenterApi extends IBasePresenter {


    void fetchDetails(String winnerId);//获取奖项详情

    void submitTel(String input);//提交并查询响应电话的详情

    String getRecordId();

    TaskWinningRecordInfo getRecordInfo();

    void copyDetail();//复制信息

    void refreshDetails();
}
