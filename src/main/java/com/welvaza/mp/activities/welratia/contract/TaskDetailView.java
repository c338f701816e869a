package com.welvaza.mp.activities.welratia.contract;

import androidx.annotation.NonNull;

import app.model.item.ItemInfo;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.activities.welratia.model.TaskDetailInfo;

/**
 * View of the task pop-up window. TaskHandlePresenter reports through the methods of the first
 * group; each hands on to the screen hooks of the second group, which do nothing unless the
 * screen overrides them.
 */
public class TaskDetailView extends BaseViewWrapper {

    public TaskDetailView(@NonNull BaseView view) {
        super(view);
    }

    public void showTaskInfo(TaskDetailInfo taskDetailInfo) {
        onTaskDetailLoaded(taskDetailInfo);
    }

    /**
     * The main task's topic, shown in the title bar.
     */
    public void showMainTaskTopic(String topic) {
        onErrorShown(topic);
    }

    /**
     * The end-time note of the task.
     */
    public void showError(String endTimeTips) {
        onMessageShown(endTimeTips);
    }

    /**
     * The task was handled: the lottery comes next.
     */
    public void showTaskHandled() {
        onLotteryRequired();
    }

    /**
     * The next pending task.
     */
    public void showTaskDetail(ItemInfo itemInfo) {
        onSignDetail(itemInfo);
    }

    public void showToast(String message) {
        showToast5(message);
    }

    public void onTaskDetailLoaded(TaskDetailInfo taskDetailInfo) {
    }

    public void onMessageShown(String cardTitle) {
    }

    public void onErrorShown(String message) {
    }

    public void onLotteryRequired() {
    }

    public void onSignDetail(ItemInfo itemInfo) {
    }
}
