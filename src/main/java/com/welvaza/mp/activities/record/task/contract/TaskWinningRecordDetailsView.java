/*
 * View wrapper for one task prize record: showDetails hands the record to renderPrize, an empty
 * hook the screen overrides to draw it, and showToast forwards to the inherited showToast5.
 */
package com.welvaza.mp.activities.record.task.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.activities.record.task.model.TaskWinningRecordInfo;

public class TaskWinningRecordDetailsView extends BaseViewWrapper {

    public TaskWinningRecordDetailsView(@NonNull BaseView view) {
        super(view);
    }


    public void showDetails(TaskWinningRecordInfo recordDetails) {
        renderPrize(recordDetails);
    }

    /**
     * Screen hook: draws the record.
     */
    public void renderPrize(TaskWinningRecordInfo recordInfo) {
    }

    public void showToast(String message) {
        showToast5(message);
    }
}
