/*
 * Sends SuggestRequestActions.saveSuggestAction through SuggestRequestManager with the caller's
 * params and a plain ResponseCallback.
 */
package app.share.presenter;

import app.core.http.ResponseCallback;
import app.suggest.action.SuggestRequestActions;
import app.suggest.request.SuggestRequestManager;

import com.welvaza.baselib.base.mvp.RequestManager;

import java.util.Map;

public class ShareLegacyPresenter extends RequestManager {
    public void loadLegacyEntry(Map<String, String> params, ResponseCallback callback) {
        processNetAction(SuggestRequestManager.getInstance(), SuggestRequestActions.saveSuggestAction, params, callback);
    }
}
