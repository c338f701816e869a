/*
 * Declares the elevator group action ids and maps each to its server path when a request is
 * prepared. The group list and QR-code actions go to the server; LOAD_LOCAL_ELEVATORS has no URL
 * because ElevatorPresenter runs it as a local action.
 */
package elevator.group.api;

import app.core.http.BaseRequest2;

public class ElevatorGroupApi extends BaseRequest2 {

    /**
     * Ids come from nextId(), so they differ from ids taken the same way by other request classes
     * such as MonitorApi.
     */
    public static final int QUERY_ELEV_GROUP_LIST = nextId();
    public static final int LOAD_LOCAL_ELEVATORS = nextId();
    public static final int GET_ELEV_GROUP_QR_CODE = nextId();

    public ElevatorGroupApi(int action, Object requestData) {
        super(action, requestData);
    }

    @Override
    public void prepare(int action, Object requestData) {
        if (action == QUERY_ELEV_GROUP_LIST) {
            setRelativeUrl("elevator-control-user-api/rest-api/v1/user-elev-group/queryElevGroupList");
        } else if (action == GET_ELEV_GROUP_QR_CODE) {
            // Only the QR-code request is sent as multipart; the group list uses the default body.
            setRelativeUrl("elevator-control-user-api/rest-api/v1/user-elev-group/getElevGroupQrCode")
                    .asMultipart();
        }
    }
}
