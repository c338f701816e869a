/*
 * Loads the share record list by sending recordListAction through the share parser with the
 * caller's params and callback.
 */
package app.share.presenter;

import app.share.parser.ShareResponseParser;
import app.share.request2.ShareRequestConfig;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

public class ShareRecordPresenter extends RequestManager {
    public void loadRecordList(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(ShareResponseParser.getInstance(), ShareRequestConfig.recordListAction, params, callback);
    }
}
