/*
 * Declares the monitor action ids and gives each its server path, so MonitorService can build
 * requests from an action id. Both actions are sent as multipart requests.
 */
package monitor.api;

import app.core.http.BaseRequest2;

public class MonitorApi extends BaseRequest2 {

    /**
     * Taken from the same nextId() sequence as the other request classes, so these ids stay
     * distinct from theirs.
     */
    public static final int QUERY_MONITOR_VIDEO_LIST = BaseRequest2.nextId();
    public static final int GET_PREVIEW_URL = BaseRequest2.nextId();

    public MonitorApi(int type, Object params) {
        super(type, params);
    }

    @Override
    public void prepare(int type, Object params) {
        if (type == QUERY_MONITOR_VIDEO_LIST) {
            setRelativeUrl("monitor-user-api/rest-api/v1/monitorRest/queryMonitorVideoList").asMultipart();
        } else if (type == GET_PREVIEW_URL) {
            setRelativeUrl("monitor-user-api/rest-api/v1/monitorRest/getPreviewUrl").asMultipart();
        }
    }
}
