/*
 * Sends the house-user delete and list calls through ApproveHouseModel with a null extra argument.
 * The list response is parsed there into HouseMemberInfo items. The delete response has no branch
 * in onResponseSuccess, so it is passed on unparsed.
 */
package app.house.approve.request;

import app.core.http.ResponseCallback;
import app.house.approve.list.ApproveHouseModel;
import app.house.approve.sso.HouseUserSsoAction;

import com.welvaza.baselib.base.mvp.RequestManager;

import java.util.Map;

public class ApproveHouseUserRequest extends RequestManager {

    public void deleteApproveHouseUser(Map<String, String> params, ResponseCallback callBack) {
        processNetAction(ApproveHouseModel.getInstance(), HouseUserSsoAction.delHouseUserByUserId, params, null, callBack);
    }

    public void loadApproveHouseUsers(Map<String, String> params, ResponseCallback callBack) {
        processNetAction(ApproveHouseModel.getInstance(), HouseUserSsoAction.userListByHouseId, params, null, callBack);
    }
}
