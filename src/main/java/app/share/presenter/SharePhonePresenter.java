package app.share.presenter;

import app.advert.request.AdvertRequest;
import app.advert.service.AdvertService;
import app.share.parser.ShareResponseParser;
import app.share.request2.ShareRequestConfig;
import app.userdata.UserDataStore;

import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

public class SharePhonePresenter extends RequestManager {
    /**
     * The reply is parsed by the submit-phone branch of ShareResponseParser.
     */
    public void submitPhone(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(ShareResponseParser.getInstance(), ShareRequestConfig.submitPhoneAction, params, callback);
    }
    /**
     * When the guard below skips the request, this returns silently and the callback is never
     * called.
     */
    public void submitPhoneIfOnline(Map<String, String> params, TypedResponseCallback callback) {
        // -1 marks an unset user state; skip the request then or when offline
        if (UserDataStore.getInstance().getUser().userState== -1||!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        processNetAction(AdvertService.getInstance(), AdvertRequest.advListByPosition, params, callback);
    }
}
