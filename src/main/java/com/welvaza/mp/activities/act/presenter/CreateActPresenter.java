/*
 * Creates an activity from the ActivityInfo passed to setActivityInfo, which must be called before
 * uploadImages or submit. uploadImages sends the pictures first and, on result code 0, stores the
 * returned path in activityInfo.image and then calls submit. submit sends the fields to
 * saveActivityList and closes the screen on code 0. Failures hide loading and toast the server
 * description.
 */
package com.welvaza.mp.activities.act.presenter;

import android.text.TextUtils;

import app.core.http.ResponseCallback;
import app.task.presenter.ActivityListRequests;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.activities.act.contract.CreateActIPresenter;
import com.welvaza.mp.activities.act.contract.CreateActView;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.HashMap;
import java.util.List;

public class CreateActPresenter extends BasePresenter<ActivityListRequests, CreateActView> implements CreateActIPresenter {

    /**
     * Kept between calls. submit does nothing while it is null, but the upload callback writes to
     * it directly.
     */
    private ActivityInfo activityInfo;

    public CreateActPresenter(CreateActView view) {
        super(view);
    }

    @Override
    protected ActivityListRequests createModel() {
        return new ActivityListRequests();
    }

    @Override
    public void uploadImages(List<String> images) {

        // onSuccess2 only resets loading and clickability; the outcome is decided in onFailure.
        model.uploadFiles(images, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
                view.showLoading(true);
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                if (response.getResultCode() == 0) {
                    // The uploaded image path is saved together with the activity
                    String data = (String) response.getResultData();
                    activityInfo.image = data;
                    submit();
                } else {
                    view.hideLoading();
                    view.showToast5(response.getResultDesc());
                }
            }
        });
    }

    @Override
    public void submit() {
        if (activityInfo != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("name", activityInfo.name);
            params.put("description", activityInfo.description);
            params.put("startDate", activityInfo.startDate);
            params.put("endDate", activityInfo.endDate);
            // playTime is sent under the key "place".
            params.put("place", activityInfo.playTime);
            // personNum is sent as a decimal string; for example, 12 becomes "12".
            params.put("personNum", Integer.toString(activityInfo.personNum));
            params.put("activityGroup", activityInfo.activityGroup);
            // image stays null unless the upload step set it; after an upload it carries the
            // returned path as pic1.
            params.put("pic1", activityInfo.image);

            model.saveActivityList(params, new ResponseCallback() {
                @Override
                public void onSuccess2(IRequest request, IResponse response) {
                    view.hideLoading();
                    view.showLoading(true);
                }

                @Override
                public void onFailure(IRequest request, IResponse response) {
                    // Loading is hidden and the screen re-enabled before branching, so both
                    // outcomes leave the view usable.
                    view.hideLoading();
                    view.showLoading(true);
                    if (response.getResultCode() == 0) {
                        // Code 0 closes the hosting activity.
                        view.getActivity().finish();
                    } else {
                        // A null or empty description falls back to a fixed message.
                        String message = TextUtils.isEmpty(response.getResultDesc()) ? "保存失败" : response.getResultDesc();
                        view.showToast5(message);
                    }
                }
            });
        }
    }

    /**
     * Stores the reference as given, so any field changes the caller makes later are picked up by
     * the next submit.
     */
    @Override
    public void setActivityInfo(ActivityInfo info) {
        this.activityInfo = info;
    }
}
