/*
 * Wraps three user and content lookups, each handing a response handler singleton, an action id,
 * the caller's params and callback to the inherited processNetAction. The profile call goes
 * through the account handler with no params, and the other two go through the UGC parser with
 * CmsApiRequest ids.
 */
package app.cms.request;

import app.account.response.AccountResponseHandler;
import app.cms.endpoints.CmsApiRequest;
import app.ugc.response.UgcResponseParser;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

public class CommunityRequest extends RequestManager {

    /**
     * Issues UserApi.PROFILE through the account handler.
     */
    public void loadProfile(TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(),
                UserApi.PROFILE, null, callback);
    }

    public void loadUserInfo(Map<String, String> params,
                             TypedResponseCallback callback) {
        processNetAction(UgcResponseParser.getInstance(),
                CmsApiRequest.userInfo, params, callback);
    }

    public void loadUgcByUser(Map<String, String> params,
                              TypedResponseCallback callback) {
        processNetAction(UgcResponseParser.getInstance(),
                CmsApiRequest.ugcByUserId, params, callback);
    }
}
