/*
 * Issues two activity requests through ActivityActionHandler via RequestManager. One is a network
 * fetch of the paged activity list and the other a local read of activity records, each reporting
 * to the caller's callback.
 */
package app.task.presenter;

import app.activity.request3.ActivityActionHandler;
import app.core.http.ResponseCallback;
import app.task.api.activity.ActivityUrls;

import com.welvaza.baselib.base.mvp.RequestManager;

public class ActivityCountRequests extends RequestManager {

    public void fetchActivityPage(ResponseCallback callback){
        processNetAction(ActivityActionHandler.getInstance(), ActivityUrls.listForPage, null, callback);
    }

    public void loadLocalCount(ResponseCallback callback){
        processLocalAction(ActivityActionHandler.getInstance(), ActivityUrls.localRecord, null, callback);
    }
}
