package com.welvaza.mp.activities.welratia.contract;

import app.platform.base.model.task.TaskState;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * Presenter contract of the task pop-up window.
 */
public interface TaskHandlePopWindowPresenter extends IBasePresenter {

    /**
     * taskId is the task state as JSON.
     */
    void setTaskId(String taskId);

    TaskState getTaskInfo();

    /**
     * The action button: goes on to the lottery when the task was handled, else to the pending task.
     */
    void dismissPopup();

    /**
     * Loads the detail of the main task examId.
     */
    void submitTaskResult(String examId);

    /**
     * Loads the next pending task.
     */
    void confirmTask();
}
