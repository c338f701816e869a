/*
 * Asks MonitorService for a page of monitor videos, which MonitorService parses into an
 * HKVedioListInfo for the callback.
 */
package monitor.presenter;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.hardware.module.cyberia.model.HKVedioListInfo;

import monitor.api.MonitorApi;
import monitor.service.MonitorService;

import org.json.JSONObject;

public class MonitorListPresenter extends RequestManager {

    /**
     * The JSON object is sent unchanged as the multipart request data.
     */
    public void queryVideoList(JSONObject data, TypedResponseCallback<HKVedioListInfo> callback) {
        processNetAction(MonitorService.getInstance(), MonitorApi.QUERY_MONITOR_VIDEO_LIST, data, callback);
    }
}
