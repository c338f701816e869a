/*
 * Loads activities of a given status through ActivityLocalRequests and hands the list to
 * ActListView; the presenter keeps no state of its own.
 */
package com.welvaza.mp.activities.act.presenter;

import app.core.http.ResponseCallback;
import app.task.presenter.ActivityLocalRequests;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.activities.act.contract.ActListIPresenter;
import com.welvaza.mp.activities.act.contract.ActListView;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.ArrayList;

public class ActListPresenter extends BasePresenter<ActivityLocalRequests, ActListView> implements ActListIPresenter {

    public ActListPresenter(ActListView view) {
        super(view);
    }

    @Override
    protected ActivityLocalRequests createModel() {
        return new ActivityLocalRequests();
    }

    /**
     * status is forwarded as given. The outcome arrives through onFailure: only result code 0
     * shows the list, and any other code shows nothing and reports no error.
     */
    @Override
    public void loadActivities(String status) {
        model.loadLocalActivity(status, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                // The cast runs before the code check, so the data must be an ArrayList or null
                // even when the code is not 0.
                ArrayList<ActivityInfo> data = (ArrayList<ActivityInfo>) response.getResultData();
                if (response.getResultCode() == 0)
                    view.showActivities(data);
            }
        });
    }
}
