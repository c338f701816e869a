package app.house.approve.request;

import app.account.response.AccountResponseHandler;
import app.core.http.ResponseCallback;
import app.house.approve.list.ApproveHouseModel;
import app.house.approve.sso.HouseUserSsoAction;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.RequestManager;

import java.util.HashMap;

/**
 * The house calls go through ApproveHouseModel with a null extra argument. refreshUserInfo
 * instead uses the account handler's PROFILE endpoint.
 */
public class ApproveHouseRequest extends RequestManager {
    public void loadApproveHouses(HashMap<String,String> params, ResponseCallback callBack) {
        // The callback gets the status-filtered house list built in ApproveHouseModel.
        processNetAction(ApproveHouseModel.getInstance(), HouseUserSsoAction.myHouseList, params, null, callBack);
    }

    public void setDefaultApproveHouse(HashMap<String,String> params, ResponseCallback callBack) {
        processNetAction(ApproveHouseModel.getInstance(), HouseUserSsoAction.setDefaultHouse, params, null, callBack);
    }

    /** PROFILE refreshes the stored user. */
    public void refreshUserInfo(ResponseCallback callBack) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.PROFILE, null, callBack);
    }
}
