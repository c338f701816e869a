/*
 * Loads the activity feed. Refresh ids and a new list come from the network and a stored draft
 * from local data, all through ActivityRequestHandler with results delivered to the caller's
 * callback.
 */
package app.task.presenter;

import java.util.Map;

import app.activity.request3.ActivityRequestHandler;
import app.core.http.ResponseCallback;
import app.task.api.activity.ActivityUrls;

import com.welvaza.baselib.base.mvp.RequestManager;

public class ActivityRequests extends RequestManager {

    public void fetchRefreshIds(ResponseCallback callback) {
        processNetAction(ActivityRequestHandler.getInstance(), ActivityUrls.refreshIds, null, callback);
    }

    public void fetchNewList(Map<String, String> param, ResponseCallback callback) {
        processNetAction(ActivityRequestHandler.getInstance(), ActivityUrls.newList, param, callback);
    }

    //从本地获取活动信息
    public void loadLocalDraft(ResponseCallback callback) {
        // Uses the same localCache id as ActivityLocalRequests, but always with a null parameter.
        processLocalAction(ActivityRequestHandler.getInstance(), ActivityUrls.localCache, null, callback);
    }
}
