/*
 * Presenter with a single call that sends the given map as an UPDATE_USER_INFO request through
 * AccountResponseHandler and reports the outcome to the callback.
 */
package profession.presenter;

import java.util.HashMap;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import app.account.response.AccountResponseHandler;
import app.user.auth.UserApi;

public class SaveProfilePresenter extends RequestManager {

    public void saveProfile(HashMap<String,String> hashMap, TypedResponseCallback callback){
        processNetAction(AccountResponseHandler.getInstance(), UserApi.UPDATE_USER_INFO,hashMap,callback);
    }

}
