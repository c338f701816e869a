/*
 * Requests a monitor's preview URL through MonitorService, which hands the callback the url string
 * taken from the response data.
 */
package monitor.presenter;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import monitor.api.MonitorApi;
import monitor.service.MonitorService;

import org.json.JSONObject;

public class MonitorPreviewPresenter extends RequestManager {

    public void getPreviewUrl(JSONObject data, TypedResponseCallback<String> callback) {
        processNetAction(MonitorService.getInstance(), MonitorApi.GET_PREVIEW_URL, data, callback);
    }
}
