/*
 * Loads the joined activities for OtherGroupView through ActivityCountRequests. One call starts
 * both a local read and a server fetch, and both answer into one shared callback. That callback
 * ends the loading state, then shows either the list or a toast with the result description.
 */
package com.welvaza.mp.activities.act.presenter;

import app.core.http.ResponseCallback;
import app.task.presenter.ActivityCountRequests;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.activities.act.contract.OtherGroupIPresenter;
import com.welvaza.mp.activities.act.contract.OtherGroupView;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.List;

/**
 * Activities the user joined: the local record is shown first, then the page from the server
 * (stored locally, answered with the local list).
 */
public class OtherGroupPresenter extends BasePresenter<ActivityCountRequests, OtherGroupView> implements OtherGroupIPresenter {

    public OtherGroupPresenter(OtherGroupView view) {
        super(view);
    }

    @Override
    protected ActivityCountRequests createModel() {
        return new ActivityCountRequests();
    }

    @Override
    public void loadOtherGroups() {
        // Both requests use listCallback, so each answer, local or remote, goes through the same
        // handling.
        model.loadLocalCount(listCallback);
        model.fetchActivityPage(listCallback);
    }

    private final ResponseCallback listCallback = new ResponseCallback() {
        @Override
        public void onSuccess2(IRequest request, IResponse response) {
            // This path only hides the loading state and passes no list to the view.
            view.hideLoading();
        }

        @Override
        public void onFailure(IRequest request, IResponse response) {
            view.hideLoading();
            // The cast is unchecked: non-list data throws here, and wrong element types fail only
            // when the items are read.
            if (response.getResultCode() == 0) {
                view.showGroups((List<ActivityInfo>) response.getResultData());
            } else {
                view.showToast5(response.getResultDesc());
            }
        }
    };
}
