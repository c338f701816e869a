/*
 * Sends the address add, update and delete calls. Each goes through AccountResponseHandler with a
 * UserApi action id, the caller's parameter map and a TypedResponseCallback.
 */
package app.house.request;

import app.account.response.AccountResponseHandler;
import app.user.auth.UserApi;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class HouseUserRequest extends RequestManager {
    public void addAddress(Map<String, String> params, TypedResponseCallback callBack) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.NEW_ADDRESS, params, callBack);
    }

    public void updateAddress(Map<String, String> params, TypedResponseCallback callBack) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.UPDATE_ADDRESS, params, callBack);
    }

    public void deleteAddress(HashMap<String, String> params, TypedResponseCallback callBack) {
        // Sends the same action through the same handler as HouseAuthRequest.deleteAddress.
        processNetAction(AccountResponseHandler.getInstance(), UserApi.DELETE_ADDRESS, params, callBack);
    }
}
