/*
 * Sends the myComments activity action through WelraTiaDataParser. The parameter map is passed
 * unchanged as the payload, and results go to a TypedResponseCallback.
 */
package app.request.api;

import app.welratia.net.WelraTiaDataParser;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import app.activity.request.ActivityApiRequest;

import java.util.Map;

public class MemberRequest extends RequestManager {


    public void fetchMemberWithCallback(Map<String, String> param, TypedResponseCallback callback){
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.myComments, param, callback);
    }
}
