package app.order.presenter;

import app.activity.request2.ActivityRequest;
import app.core.http.ResponseCallback;
import app.prize.request.PrizeRequestManager;

import com.welvaza.baselib.base.mvp.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class PayMethodPresenter extends RequestManager {

    /**
     * projectName is sent as the only entry, under "from". The request goes through
     * PrizeRequestManager as ActivityRequest.TYPE_CHECK_ACTIVITY.
     */
    public void requestPayMethods(String projectName, ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("from", projectName);
        processNetAction(PrizeRequestManager.getInstance(), ActivityRequest.TYPE_CHECK_ACTIVITY, params, null, callback);
    }

    /** The name the pay-success presenters call it by (reports the gift entry "from" a pay type). */
    public void submitGiftEntry(String payType, ResponseCallback callback) {
        requestPayMethods(payType, callback);
    }
}
