/*
 * Entry points for elevator group data, each sending one ElevatorGroupApi action through
 * ElevatorGroupService and reporting to the given callback. The group list and the QR code go to
 * the network; loadCachedElevators runs locally and is answered from the cache that a successful
 * group list query fills.
 */
package elevator.presenter;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import elevator.group.api.ElevatorGroupApi;
import elevator.group.service.ElevatorGroupService;

import java.util.Map;

public class ElevatorPresenter extends RequestManager {
    public void queryElevGroupList(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(ElevatorGroupService.getInstance(), ElevatorGroupApi.QUERY_ELEV_GROUP_LIST, params, callback);
    }

    public void loadCachedElevators(TypedResponseCallback callback) {
        // No request data is needed because the list comes entirely from ElevatorInfoCache.
        processLocalAction(ElevatorGroupService.getInstance(), ElevatorGroupApi.LOAD_LOCAL_ELEVATORS, null, callback);
    }

    public void fetchElevGroupQrCode(String elevGroupId, TypedResponseCallback callback) {
        // The group id itself is the request data for the multipart QR-code request.
        processNetAction(ElevatorGroupService.getInstance(), ElevatorGroupApi.GET_ELEV_GROUP_QR_CODE, elevGroupId, callback);
    }
}
