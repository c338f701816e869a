package com.welvaza.mp.activities.record.task.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public class TaskWinningRecordListView extends BaseViewWrapper {

    public TaskWinningRecordListView(@NonNull BaseView view) {
        super(view);
    }


    /**
     * Hook for the state with no records to show.
     */
    public void showEmpty() {

    }
}
