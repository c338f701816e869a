/*
 * Saves an activity and uploads its files. saveActivityList posts the parameter map under
 * ActivityUrls.saveActivity through ActivityActionHandler, and uploadFiles sends the path list
 * under UploadRequest.oneFileUpload through ListResultHandler.
 */
package app.task.presenter;

import java.util.List;
import java.util.Map;

import app.activity.request3.ActivityActionHandler;
import app.advert.data.ListResultHandler;
import app.common.request.UploadRequest;
import app.core.http.ResponseCallback;
import app.task.api.activity.ActivityUrls;

import com.welvaza.baselib.base.mvp.RequestManager;

public class ActivityListRequests extends RequestManager {

    public void saveActivityList(Map<String, String> param, ResponseCallback callback) {
        processNetAction(ActivityActionHandler.getInstance(), ActivityUrls.saveActivity, param, callback);
    }

    public void uploadFiles(List<String> paths, ResponseCallback callback) {
        processNetAction(ListResultHandler.getInstance(), UploadRequest.oneFileUpload, paths, callback);
    }
}
