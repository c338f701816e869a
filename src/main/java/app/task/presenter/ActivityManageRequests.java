/*
 * Requests for managing one activity: user queries and detail loads by serviceId, then submit,
 * update and participant-count checks by parameter map, and a local query. All but loadLocalQuery
 * go to the network. ActivityActionHandler serves user queries and updates, and
 * ActivityRequestHandler serves the rest.
 */
package app.task.presenter;

import java.util.Map;

import app.activity.request3.ActivityActionHandler;
import app.activity.request3.ActivityRequestHandler;
import app.core.http.ResponseCallback;
import app.task.api.activity.ActivityUrls;

import com.welvaza.baselib.base.mvp.RequestManager;

public class ActivityManageRequests extends RequestManager {

    public void queryActivityUsers(String serviceId, ResponseCallback callback) {
        processNetAction(ActivityActionHandler.getInstance(), ActivityUrls.queryActivityUser, serviceId, callback);
    }

    public void fetchDetail(String serviceId, ResponseCallback callback) {
        processNetAction(ActivityRequestHandler.getInstance(), ActivityUrls.detail, serviceId, callback);
    }

    public void submitActivity(Map<String, String> param, ResponseCallback callback) {
        // submitActivity uses ActivityUrls.save, not saveActivity, which is the id
        // ActivityListRequests uses.
        processNetAction(ActivityRequestHandler.getInstance(), ActivityUrls.save, param, callback);
    }

    public void updateActivityInfo(Map<String, String> param, ResponseCallback callback) {
        processNetAction(ActivityActionHandler.getInstance(), ActivityUrls.updateActivity, param, callback);
    }

    public void checkPersonNum(Map<String, String> param, ResponseCallback callback) {
        processNetAction(ActivityRequestHandler.getInstance(), ActivityUrls.checkActivityPersonNum, param, callback);
    }

    public void loadLocalQuery(Map<String, String> param, ResponseCallback callback) {
        // Same localQuery id as ActivityEditRequests, but with a map parameter instead of an
        // activity id string.
        processLocalAction(ActivityRequestHandler.getInstance(), ActivityUrls.localQuery, param, callback);
    }
}
