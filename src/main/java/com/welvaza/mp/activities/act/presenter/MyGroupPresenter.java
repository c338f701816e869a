/*
 * Loads the user's own activities for MyGroupView. The local read and the server fetch both report
 * through the same listCallback. That callback hides the loading indicator on both paths. On the
 * onFailure path it shows the list when the result code is 0, and otherwise shows the description
 * as a toast.
 */
package com.welvaza.mp.activities.act.presenter;

import app.core.http.ResponseCallback;
import app.task.presenter.ActivityStatusRequests;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.activities.act.contract.MyGroupIPresenter;
import com.welvaza.mp.activities.act.contract.MyGroupView;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.List;

/**
 * The user's own activities: loadMyGroups shows the local table, refreshGroups fetches the list
 * from the server (which stores it locally and answers with the local list).
 */
public class MyGroupPresenter extends BasePresenter<ActivityStatusRequests, MyGroupView> implements MyGroupIPresenter {

    public MyGroupPresenter(MyGroupView view) {
        super(view);
    }

    @Override
    protected ActivityStatusRequests createModel() {
        return new ActivityStatusRequests();
    }

    @Override
    public void loadMyGroups() {
        model.loadLocalStatus(listCallback);
    }

    @Override
    public void refreshGroups() {
        model.fetchMyActivities(listCallback);
    }

    /**
     * Shared by both requests, so local and server results are shown the same way.
     */
    private final ResponseCallback listCallback = new ResponseCallback() {
        @Override
        public void onSuccess2(IRequest request, IResponse response) {
            // This path only hides the indicator and shows no list.
            view.hideLoading();
        }

        @Override
        public void onFailure(IRequest request, IResponse response) {
            view.hideLoading();
            // Code 0 means the result data holds the list; the cast is unchecked, so the data must
            // be a List of ActivityInfo.
            if (response.getResultCode() == 0) {
                view.showGroups((List<ActivityInfo>) response.getResultData());
            } else {
                view.showToast5(response.getResultDesc());
            }
        }
    };
}
