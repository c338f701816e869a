/*
 * Presenter contract for the task winning record list. The screen asks it to load or refresh and
 * reads the records back through getRecordList.
 */
package com.welvaza.mp.activities.record.task.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.activities.record.task.model.TaskWinningRecordInfo;

import java.util.ArrayList;

public interface TaskWinningRecordListPresenterApi extends IBasePresenter {

    void loadList(String fisrt);//加载中奖列表

    void refresh();

    ArrayList<TaskWinningRecordInfo> getRecordList();
}
