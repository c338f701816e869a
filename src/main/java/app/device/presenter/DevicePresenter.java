/*
 * Serves community, login, registration, city and menu requests from one presenter. Most methods
 * pass AccountResponseHandler.getInstance() and a UserApi action to the inherited
 * processNetAction. saveSuggest and loadMenuList switch to their own handler singletons and action
 * constants. Payloads come in four shapes: a boxed community id for save, switch and delete, a map
 * for lookups, login and registration, a JSONObject for AUTO_AUTH and FAST_REGISTER, and null for
 * the parameterless loads. No fields are kept, so each call stands alone.
 */
package app.device.presenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.account.response.AccountResponseHandler;
import app.core.http.ResponseCallback;
import app.suggest.action.SuggestRequestActions;
import app.suggest.request.SuggestRequestManager;
import app.user.auth.UserApi;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.dynamicui.menu.MenuRequestHandler;
import com.welvaza.baselib.mp.dynamicui.menuapi.MenuListUrlRequest;

/**
 * Callbacks here are untyped ResponseCallback, except in automaticAuth and fastRegister, which take
 * TypedResponseCallback.
 */
public class DevicePresenter extends RequestManager {

    public void saveCommunity(int communityId, ResponseCallback callback) {
        // The int communityId is autoboxed and passed as the request payload, so 42 is sent as
        // Integer 42.
        processNetAction(AccountResponseHandler.getInstance(), UserApi.SAVE_COMMUNITY, communityId, callback);
    }

    public void switchCommunity(int communityId, ResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.SWITCH_COMMUNITY, communityId, callback);
    }

    public void loadDeviceList(ResponseCallback callback) {
        // Sends PROFILE with a null payload, the same action AccountPresenter.loadProfile
        // uses.
        processNetAction(AccountResponseHandler.getInstance(), UserApi.PROFILE, null, callback);
    }

    /**
     * Only the action differs from saveCommunity and switchCommunity, and all three send the boxed
     * id as the payload.
     */
    public void deleteCommunity(int communityId, ResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.DELETE_COMMUNITY, communityId, callback);
    }

    /**
     * Takes the Map interface rather than HashMap, so any map implementation can be passed as the
     * payload.
     */
    public void findCommunity(Map<String, String> params, ResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.FIND_COMMUNITY, params, callback);
    }

    /**
     * Same LOGIN action as ProfilePresenter.login, but with an untyped ResponseCallback and any
     * Map.
     */
    public void login(Map<String, String> params, ResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.LOGIN, params, callback);
    }

    public void saveSuggest(Map<String, String> params, ResponseCallback callback) {
        // Routed through SuggestRequestManager.getInstance() with saveSuggestAction, not
        // through the account handler.
        processNetAction(SuggestRequestManager.getInstance(), SuggestRequestActions.saveSuggestAction, params, callback);
    }

    public void loadMenuList(Map<String, String> params, ResponseCallback callback) {
        // Routed through MenuRequestHandler.getInstance() with
        // MenuListUrlRequest.OP_MENU_LIST, not through the account handler.
        processNetAction(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_MENU_LIST, params, callback);
    }

    /**
     * processNetAction is called here with a TypedResponseCallback while most methods pass a
     * ResponseCallback, so the inherited method accepts both kinds.
     */
    public void automaticAuth(JSONObject json, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.AUTO_AUTH, json, callback);
    }

    public void fastRegister(JSONObject json, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.FAST_REGISTER, json, callback);
    }

    /**
     * CITY_LIST takes no payload, while loadCityCommunityList sends CITY_COMMUNITY_LIST with a
     * params map.
     */
    public void loadCityList(ResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.CITY_LIST, null, callback);
    }

    public void loadProfile(ResponseCallback callback) {
        // The user's profile after a community switch (PROFILE stores it, its community too, and answers a UserInfo).
        processNetAction(AccountResponseHandler.getInstance(), UserApi.PROFILE, null, callback);
    }

    /**
     * Sends FIND_MY_COMMUNITY with no payload, unlike findCommunity, which sends a params map
     * under FIND_COMMUNITY.
     */
    public void findMyCommunity(ResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.FIND_MY_COMMUNITY, null, callback);
    }

    public void loadCityCommunityList(Map<String, String> params, ResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.CITY_COMMUNITY_LIST, params, callback);
    }

    /**
     * The only method here typed to HashMap instead of Map, matching the queryAuthInfo signatures
     * in AccountPresenter and ProfilePresenter.
     */
    public void queryAuthInfo(HashMap<String, String> params, ResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.QUERY_AUTH_INFO, params, callback);
    }

    /**
     * Sends REGISTER with a map, separate from fastRegister, which sends FAST_REGISTER with a
     * JSONObject.
     */
    public void register(Map<String, String> params, ResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.REGISTER, params, callback);
    }
}
