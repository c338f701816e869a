/*
 * Drives the classified activity list: on every resume it loads the local list and then asks which
 * ids need refreshing. Pending ids are sent to fetchNewList, and a reply with result code 0 and
 * data 0 starts another local load. A null id value with the selected flag set also reloads. Load
 * results go to ActClassifyListView, and failures show up as toasts.
 */
package com.welvaza.mp.activities.act.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import app.core.http.ResponseCallback;
import app.task.presenter.ActivityRequests;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.bean.common.SelectableItem;
import com.welvaza.mp.activities.act.contract.ActClassifyListIPresenter;
import com.welvaza.mp.activities.act.contract.ActClassifyListView;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class ActClassifyListPresenter extends BasePresenter<ActivityRequests, ActClassifyListView> implements ActClassifyListIPresenter {


    public ActClassifyListPresenter(ActClassifyListView view) {
        super(view);
    }

    @Override
    protected ActivityRequests createModel() {
        return new ActivityRequests();
    }

    public void loadActivities() {
        model.loadLocalDraft(new TypedResponseCallback<ArrayList<ActivityInfo>>() {
            @Override
            public void preProcess(IRequest request, IResponse response) {
                // The empty state is shown from preProcess, while an empty reply is routed to
                // showError.
                view.showEmpty();
            }

            @Override
            public void onDataLoaded(ArrayList<ActivityInfo> datas) {
                view.showActivities(datas);
            }

            @Override
            public void onFailure(int code, String reason) {
                // Failure and error both toast the reason and leave the current list unchanged.
                view.showToast5(reason);
            }

            @Override
            public void onError(int code, String reason) {
                view.showToast5(reason);
            }

            @Override
            public void onEmpty(String message) {
                view.showError();
            }
        });
    }

    /**
     * Failures, errors and empty replies are ignored, so a failed id check keeps whatever
     * loadActivities already showed.
     */
    public void loadPendingIds() {
        model.fetchRefreshIds(new TypedResponseCallback<SelectableItem>() {
            @Override
            public void onFailure(int code, String reason) {
            }

            @Override
            public void onDataLoaded(SelectableItem data) {
                // Pending ids are submitted first; otherwise reload only when flagged
                String ids = data.value;
                if (ids == null) {
                    // Example: a null value with selected true reloads the list, and a null value
                    // with selected false does nothing. Any non-null value, even an empty one, is
                    // submitted instead.
                    if (data.selected) loadActivities();
                } else {
                    submitIds(ids);
                }
            }

            @Override
            public void onEmpty(String message) {

            }

            @Override
            public void onError(int code, String reason) {

            }
        });
    }

    /**
     * The outcome is handled in onFailure; onSuccess2 does nothing.
     */
    public void submitIds(String ids) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ids", ids);
        model.fetchNewList(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                // Reloads only when both the result code and the result data are 0. The cast
                // unboxes the data as an Integer, and any other code leaves the list as it is.
                if (response.getResultCode() == 0 && (int) response.getResultData() == 0)
                    loadActivities();
            }
        });
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // The local list is requested before the pending-id check, and that check may start a
        // second load.
        loadActivities();
        loadPendingIds();
    }
}
