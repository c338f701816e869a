/*
 * Sends two activity actions through WelraTiaDataParser, one built from a parameter map and one
 * from a JSON object. Results for both go to a DataResponseCallback.
 */
package app.request.api;

import app.welratia.net.WelraTiaDataParser;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.RequestManager;
import app.activity.request.ActivityApiRequest;

import java.util.Map;

import org.json.JSONObject;

public class PaymentRequest extends RequestManager {


    public void submitPaymentMap(Map<String,String> params,DataResponseCallback callback) {
        // The Map overload sends queryTaskDetail, while the JSON overload below sends a different
        // action, isSignShow.
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.queryTaskDetail, params, callback);
    }

    public void submitPaymentJson (JSONObject json,DataResponseCallback callback) {
        // The JSON object is serialized with toString, so the payload is a String, and a null json
        // throws NullPointerException here.
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.isSignShow, json.toString(), callback);
    }

}
