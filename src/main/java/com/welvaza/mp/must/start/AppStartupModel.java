/*
 * Network model for AppStartupPresenter. fetchStartConfig sends UserApi.PROFILE, uploadUserInfo
 * sends AUTO_AUTH with a JSON body and fetchAdInfo sends QUERY_AUTH_INFO with a map, all through
 * AccountResponseHandler. fetchCommunityInfo sends AdvertRequest.isShowAdvert through
 * AdvertService.
 */
package com.welvaza.mp.must.start;

import app.account.response.AccountResponseHandler;
import app.advert.request.AdvertRequest;
import app.advert.service.AdvertService;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 *Model for {@link AppStartupPresenter}
 */

public class AppStartupModel extends RequestManager {
    public void fetchStartConfig(TypedResponseCallback callback) {
        // Passes an extra null argument before the callback, which selects a different
        // processNetAction overload from the four-argument calls below.
        processNetAction(AccountResponseHandler.getInstance(), UserApi.PROFILE, null,
                  null, callback);
    }

    /**
     * check community is show advert
     * @param jsonObject
     * @param callback
     */
    public void fetchCommunityInfo(HashMap<String,String> jsonObject, DataResponseCallback callback) {
        // The presenter sends a single code key here, taken from the start-pop advert config.
        processNetAction(AdvertService.getInstance(), AdvertRequest.isShowAdvert, jsonObject,
                  null, callback);
    }

    public void fetchAdInfo(HashMap<String,String> params , TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.QUERY_AUTH_INFO, params, callback);
    }

    public void uploadUserInfo(JSONObject jsonObject, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.AUTO_AUTH,
                 jsonObject,  callback);
    }
}
