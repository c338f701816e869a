/*
 * Loads the share entry info by sending entryInfoAction through the share parser with the caller's
 * params and callback.
 */
package app.share.presenter;

import app.share.parser.ShareResponseParser;
import app.share.request2.ShareRequestConfig;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

public class ShareEntryPresenter extends RequestManager {
    public void loadEntryInfo(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(ShareResponseParser.getInstance(), ShareRequestConfig.entryInfoAction, params, callback);
    }
}
