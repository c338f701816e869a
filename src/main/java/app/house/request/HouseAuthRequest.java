/*
 * Sends the address and prize calls. Listing, setting the default address and deleting go through
 * AccountResponseHandler. Updating an address and claiming a prize go through
 * WinningRecordRequestManager.
 */
package app.house.request;

import app.account.response.AccountResponseHandler;
import app.prize.request.WinningRecordRequestManager;
import app.user.auth.UserApi;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class HouseAuthRequest extends RequestManager{

    public void loadMyAddresses(TypedResponseCallback callBack) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.GET_ADDRESS, null, callBack);
    }

    public void setDefaultAddress(HashMap<String, String> param, TypedResponseCallback callBack) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.SET_DEFAULT_ADDRESS, param, callBack);
    }

    public void updateAddr(JSONObject json, TypedResponseCallback callBack) {
        // The JSONObject is serialised with toString before sending, so the handler receives a
        // string, not a map, and json must be non-null.
        processNetAction(WinningRecordRequestManager.getInstance(), UserApi.UPDATE_ADDR, json.toString(), callBack);
    }

    public void receivePrize(HashMap<String, String> json, DataResponseCallback callBack) {
        // This is the only method here that reports through a DataResponseCallback instead of a
        // TypedResponseCallback.
        processNetAction(WinningRecordRequestManager.getInstance(), UserApi.RECEIVE_PRIZE, json, callBack);
    }


    public void deleteAddress(HashMap<String, String> param, TypedResponseCallback callBack) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.DELETE_ADDRESS, param, callBack);
    }
}
