package com.welvaza.mp.activities.act.presenter;

import android.text.TextUtils;

import app.core.http.ResponseCallback;
import app.task.presenter.ActivityEditRequests;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.activities.act.contract.EditActIPersenter;
import com.welvaza.mp.activities.act.contract.EditActView;
import com.welvaza.mp.activities.act.model.ActivityInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Edits one of the user's activities. The screen writes the service id into getActivityInfo()
 * first; updateName loads the detail from the server and updateDescription reads the local copy,
 * uploadImages / cancelEdit save the form (with or without new pictures), submitEdit deletes the
 * activity (status 1).
 */
public class EditActPresenter extends BasePresenter<ActivityEditRequests, EditActView> implements EditActIPersenter {

    private ActivityInfo activityInfo = new ActivityInfo();

    public EditActPresenter(EditActView view) {
        super(view);
    }

    @Override
    protected ActivityEditRequests createModel() {
        return new ActivityEditRequests();
    }

    @Override
    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    @Override
    public void setActivityInfo(ActivityInfo info) {
        if (info != null) {
            this.activityInfo = info;
        }
    }

    @Override
    public int getServiceId() {
        return activityInfo.serviceId;
    }

    @Override
    public int getStatus() {
        return activityInfo.status;
    }

    /**
     * Loads the activity detail from the server.
     */
    @Override
    public void updateName(String serviceId) {
        model.loadDetailForEdit(serviceId, detailCallback);
    }

    /**
     * Reads the activity from the local table.
     */
    @Override
    public void updateDescription(String serviceId) {
        model.loadLocalQueryForEdit(serviceId, detailCallback);
    }

    private final ResponseCallback detailCallback = new ResponseCallback() {
        @Override
        public void onSuccess2(IRequest request, IResponse response) {
            view.hideLoading();
            view.showToast5(response.getResultDesc());
        }

        @Override
        public void onFailure(IRequest request, IResponse response) {
            view.hideLoading();
            if (response.getResultCode() == 0 && response.getResultData() instanceof ActivityInfo) {
                view.showActivityInfo((ActivityInfo) response.getResultData());
            }
        }
    };

    /**
     * Uploads the new pictures; the returned path goes into the activity's image, then the form is
     * saved.
     */
    @Override
    public void uploadImages(List<String> images) {
        model.uploadEditFiles(images, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                view.hideLoading();
                view.showToast5(response.getResultDesc());
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                if (response.getResultCode() == 0) {
                    activityInfo.image = (String) response.getResultData();
                    cancelEdit();
                } else {
                    view.hideLoading();
                    view.showToast5(response.getResultDesc());
                }
            }
        });
    }

    /**
     * Saves the form as it stands (no new pictures to upload).
     */
    @Override
    public void cancelEdit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("serviceId", Integer.toString(activityInfo.serviceId));
        params.put("name", activityInfo.name);
        params.put("description", activityInfo.description);
        params.put("startDate", activityInfo.startDate);
        params.put("endDate", activityInfo.endDate);
        params.put("place", activityInfo.playTime);
        params.put("personNum", Integer.toString(activityInfo.personNum));
        params.put("activityGroup", activityInfo.activityGroup);
        params.put("pic1", activityInfo.image);
        model.updateActivityBase(params, saveCallback);
    }

    /**
     * Deletes the activity: status 1 removes it on the server and from the local table.
     */
    @Override
    public void submitEdit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("serviceId", Integer.toString(activityInfo.serviceId));
        params.put("status", "1");
        params.put("activityGroup", activityInfo.activityGroup);
        model.updateActivityInfoForEdit(params, saveCallback);
    }

    private final ResponseCallback saveCallback = new ResponseCallback() {
        @Override
        public void onSuccess2(IRequest request, IResponse response) {
            view.hideLoading();
            view.showToast5(response.getResultDesc());
        }

        @Override
        public void onFailure(IRequest request, IResponse response) {
            view.hideLoading();
            if (response.getResultCode() == 0) {
                view.showSaveSuccess();
            } else {
                view.showToast5(TextUtils.isEmpty(response.getResultDesc()) ? "保存失败" : response.getResultDesc());
            }
        }
    };
}
