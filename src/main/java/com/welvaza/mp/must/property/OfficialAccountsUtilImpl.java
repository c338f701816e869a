/*
 * Routed service, registered under /property/official_accounts, that starts the service-number
 * base-info request for the current user's community. openOfficialAccount sends the request
 * through PropertyServiceApi tagged with baseInfoAction, and that handler's parser fills the
 * service-number cache. This class's own success and failure callbacks and init do nothing.
 */
package com.welvaza.mp.must.property;

import android.content.Context;

import app.core.http.RequestFactory;
import app.core.http.ResponseCallback;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.router.facade.annotation.Route;
import com.welvaza.baselib.router.OfficialAccountsUtil;
import com.welvaza.mp.must.property.action.PropertyServiceActionIds;
import com.welvaza.mp.must.property.handler.PropertyServiceApi;

import java.util.HashMap;

@Route(path = "/property/official_accounts")
public class OfficialAccountsUtilImpl implements OfficialAccountsUtil, ResponseCallback {

    @Override
    public void openOfficialAccount(String appId) {
        // The only parameter is the community of the logged-in user, taken from UserDataStore.
        HashMap<String, String> params = new HashMap<>();
        params.put("communityId", UserDataStore.getInstance().getUser().communityId);
        RequestFactory.createRequest(
                appId,
                this,
                PropertyServiceApi.getInstance(),
                PropertyServiceActionIds.baseInfoAction,
                params, null);
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {

    }

    @Override
    public void onFailure(IRequest request, IResponse response) {

    }

    @Override
    public void init(Context context) {

    }
}
