package com.welvaza.mp.activities.welratia.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.integral.ShareContent;
import com.welvaza.mp.activities.welratia.model.TaskListInfo;

import java.util.List;

/**
 * Presenter contract of the sign-in activity screen.
 */
public interface WelraTiaSignDetailIPresenter extends IBasePresenter {

    /**
     * Shows (or loads) the activity, then its records and adverts.
     */
    void loadSignTasks();

    /**
     * Loads the sign state (and signs in when today is not signed yet) and the point balance.
     */
    void refreshTasks();

    /**
     * The integral records shown in the flipper.
     */
    List<ShareContent> getTaskRewards();

    /**
     * Reads the activity from the screen's intent and starts loading.
     */
    void showSignDetail();

    /**
     * Claims the reward of a finished task group.
     */
    void completeTask(TaskListInfo.MainTaskListBean task);
}
