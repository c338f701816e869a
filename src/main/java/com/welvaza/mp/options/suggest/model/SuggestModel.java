/*
 * Sends suggestion requests through the shared SuggestRequestManager instance. Each method hands
 * one SuggestRequestActions action and the caller's map and callback to the inherited
 * processNetAction, and no state is kept between calls.
 */
package com.welvaza.mp.options.suggest.model;

import app.core.http.ResponseCallback;
import app.suggest.action.SuggestRequestActions;
import app.suggest.request.SuggestRequestManager;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

public class SuggestModel extends RequestManager {

    /**
     * Sends listSuggestAction with no request map, and the result comes back on the typed
     * callback.
     */
    public void loadOptions(TypedResponseCallback callback) {
        processNetAction(SuggestRequestManager.getInstance(), SuggestRequestActions.listSuggestAction,
                null, callback);
    }

    /**
     * Sends replySuggestAction with the caller's map.
     */
    public void submitSuggest(Map<String, String> requestMap, ResponseCallback callback) {
        processNetAction(SuggestRequestManager.getInstance(), SuggestRequestActions.replySuggestAction, requestMap, null, callback);
    }

    /**
     * Sends saveSuggestAction, not a list action, with the caller's map.
     */
    public void listSuggest(Map<String, String> requestMap, ResponseCallback callback) {
        processNetAction(SuggestRequestManager.getInstance(), SuggestRequestActions.saveSuggestAction, requestMap, null, callback);
    }
    /**
     * Sends detailSuggestAction with the caller's map.
     */
    public void loadSuggestDetail(Map<String, String> requestMap, ResponseCallback callback) {
        processNetAction(SuggestRequestManager.getInstance(), SuggestRequestActions.detailSuggestAction, requestMap, null, callback);
    }
}
