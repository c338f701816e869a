/*
 * Request calls used when editing an activity. Each hands an ActivityUrls or UploadRequest id, a
 * parameter and the caller's callback to RequestManager. Network calls go through processNetAction
 * and the local query goes through processLocalAction.
 */
package app.task.presenter;

import java.util.List;
import java.util.Map;

import app.activity.request3.ActivityActionHandler;
import app.activity.request3.ActivityRequestHandler;
import app.advert.data.ListResultHandler;
import app.common.request.UploadRequest;
import app.core.http.ResponseCallback;
import app.task.api.activity.ActivityUrls;

import com.welvaza.baselib.base.mvp.RequestManager;

public class ActivityEditRequests extends RequestManager {

    public void uploadEditFiles(List<String> paths, ResponseCallback callback){
        // Uploads are keyed by UploadRequest.oneFileUpload and handled by ListResultHandler, with
        // the whole path list as the request parameter.
        processNetAction(ListResultHandler.getInstance(), UploadRequest.oneFileUpload, paths, callback);
    }

    public void updateActivityBase(Map<String, String> param, ResponseCallback callback){
        processNetAction(ActivityActionHandler.getInstance(), ActivityUrls.update, param, callback);
    }

    public void loadDetailForEdit(String serviceId, ResponseCallback callback){
        // Detail loads use ActivityRequestHandler, while both update calls use
        // ActivityActionHandler.
        processNetAction(ActivityRequestHandler.getInstance(), ActivityUrls.detail, serviceId, callback);
    }

    public void updateActivityInfoForEdit(Map<String, String> param, ResponseCallback callback){
        processNetAction(ActivityActionHandler.getInstance(), ActivityUrls.updateActivity, param, callback);
    }

    public void loadLocalQueryForEdit(String activityId, ResponseCallback callback){
        processLocalAction(ActivityRequestHandler.getInstance(), ActivityUrls.localQuery, activityId, callback);
    }
}
