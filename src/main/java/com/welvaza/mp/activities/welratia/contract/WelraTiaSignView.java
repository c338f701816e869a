package com.welvaza.mp.activities.welratia.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.bean.advert.AdvertInfo;
import com.welvaza.mp.activities.welratia.model.SignInfo;
import com.welvaza.mp.activities.welratia.model.TaskListInfo;
import com.welvaza.mp.activities.welratia.model.WelraTiaDetailInfo;

import java.util.List;

/**
 * View of the sign-in activity screen. WelraTiaSignDetailPresenter reports through these
 * methods; the few with other names hand on to the screen hooks (showSignAward -> showSignSuccessDialog,
 * onLoadFinished -> showTaskRewards, showLoadError -> showEmptyLayout).
 */
public class WelraTiaSignView extends BaseViewWrapper {

    public WelraTiaSignView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * Signed in today: the award won.
     */
    public void showSignAward(String awardText) {
        showSignSuccessDialog(awardText);
    }

    /**
     * The integral records were loaded.
     */
    public void onLoadFinished() {
        showTaskRewards();
    }

    /**
     * The activity detail could not be loaded.
     */
    public void showLoadError() {
        showEmptyLayout();
    }

    public void showToast(String message) {
        showToast5(message);
    }

    public void showSignActivity(WelraTiaDetailInfo data) {
    }

    public void showSignSuccessDialog(String message) {
    }

    public void showEmptyState() {
    }

    public void showAdverts(List<AdvertInfo> advertInfos) {
    }

    public void showEmptyLayout() {
    }

    public void showSignCount(int signCount) {
    }

    public void showSignInfo(SignInfo data) {
    }

    public void showTaskRewards() {
    }

    /**
     * The user lacks the estate approval the activity asks for.
     */
    public void showNetworkError() {
    }

    public void setRefreshing(boolean refreshing) {
    }

    public void showTask(TaskListInfo.MainTaskListBean bean) {
    }

    public void showTaskList(List<TaskListInfo.MainTaskListBean> bean) {
    }
}
