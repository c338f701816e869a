/*
 * Gets the user's activities two ways through ActivityActionHandler: the network myList request
 * and the local status read. Neither call takes a parameter.
 */
package app.task.presenter;

import app.activity.request3.ActivityActionHandler;
import app.core.http.ResponseCallback;
import app.task.api.activity.ActivityUrls;

import com.welvaza.baselib.base.mvp.RequestManager;

public class ActivityStatusRequests extends RequestManager {

    public void fetchMyActivities(ResponseCallback callback){
        processNetAction(ActivityActionHandler.getInstance(), ActivityUrls.myList, null, callback);
    }

    public void loadLocalStatus(ResponseCallback callback){
        processLocalAction(ActivityActionHandler.getInstance(), ActivityUrls.localStatus, null, callback);
    }
}
