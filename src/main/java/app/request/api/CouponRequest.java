/*
 * Sends the queryInvitation activity action through WelraTiaDataParser. The url argument is passed
 * unchanged as the payload, and results go to a TypedResponseCallback.
 */
package app.request.api;

import app.welratia.net.WelraTiaDataParser;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import app.activity.request.ActivityApiRequest;

public class CouponRequest extends RequestManager {


    public void fetchCouponWithCallback(String url,TypedResponseCallback callback){
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.queryInvitation, url, callback);
    }
}
