/*
 * Reads cached activity data locally. The caller's parameter goes with ActivityUrls.localCache
 * through ActivityRequestHandler's local path, and the result returns to the callback.
 */
package app.task.presenter;

import app.activity.request3.ActivityRequestHandler;
import app.core.http.ResponseCallback;
import app.task.api.activity.ActivityUrls;

import com.welvaza.baselib.base.mvp.RequestManager;

public class ActivityLocalRequests extends RequestManager {

    public void loadLocalActivity(Object param, ResponseCallback callback) {
        processLocalAction(ActivityRequestHandler.getInstance(), ActivityUrls.localCache, param, callback);
    }
}
