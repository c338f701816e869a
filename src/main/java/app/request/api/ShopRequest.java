/*
 * Sends activity, praise and quiz actions through the inherited processNetAction. JSONObject
 * payloads are turned into Strings with toString, while Maps and plain Strings pass unchanged.
 * Several methods repeat handler and action pairs found in the other request classes, so a payload
 * change for one action may need the same change in both places.
 */
package app.request.api;

import app.welratia.net.WelraTiaDataParser;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;
import app.social.PraiseResponseHandler;
import app.social.QuizResponseHandler;
import app.activity.request.ActivityApiRequest;
import app.core.http.ResponseCallback;

import java.util.Map;

import org.json.JSONObject;

public class ShopRequest extends RequestManager {



    public void submitJson(JSONObject json,ResponseCallback callback){
        // Uses the same action and handler as AdvertRequest.submitAdvertText, but the payload is
        // built from a JSONObject, so a null json throws NullPointerException at toString.
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.browseSharePraise, json.toString(), callback);
    }



    public void fetchByText(String content,ResponseCallback callback){
        // Uses the same action as AdvertRequest.fetchAdvertByText, but the toString call makes a
        // null content throw here instead of passing through.
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.queryActivityById, content.toString(), callback);
    }


    public void queryIntegralList(Map<String, String> param, ResponseCallback callback){
        processNetAction(  PraiseResponseHandler.getInstance(), CmsRequestTask.PRAISE_SAVE_FIRST, param, callback);
    }

    public void queryIntegralDetail(Map<String, String> param, ResponseCallback callback){
        processNetAction(  PraiseResponseHandler.getInstance(), CmsRequestTask.CANCEL_PRAISE_OR_COLLECT_FIRST, param, callback);
    }

    public void queryPointRules(Map<String, String> param, ResponseCallback callback){
        processNetAction(  QuizResponseHandler.getInstance(), CmsRequestTask.FIND_PICTORIAL_QUIZ_LIST, param, callback);
    }

    public void submitIntegralChange(JSONObject json,ResponseCallback callback){
        // Pairs QuizResponseHandler with BROWSE_SHARE_PRAISE and sends the JSON as a String,
        // unlike the Map-based CMS methods above it.
        processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.BROWSE_SHARE_PRAISE, json.toString(), callback);
    }

    public void queryRecords(Map<String, String> param, ResponseCallback callback){
        // Uses the activity parser with ActivityApiRequest.checkComment while still taking a Map,
        // as the CMS methods around it do.
        processNetAction( WelraTiaDataParser.getInstance(),  ActivityApiRequest.checkComment, param, callback);
    }

    public void queryExchange(Map<String, String> param, ResponseCallback callback){
        processNetAction( QuizResponseHandler.getInstance(),  CmsRequestTask.COMMENT_API_SAVE, param, callback);
    }

    public void submitOrder(JSONObject json,ResponseCallback callback){
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.queryOffLinePerCountById, json.toString(), callback);
    }

    public void submitPayment(JSONObject json,ResponseCallback callback){
        // submitPayment and submitRefund send the same actions as ServiceRequest's two methods,
        // userLottery and queryLotteryById, but with a JSON string instead of plain text.
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.userLottery, json.toString(), callback);
    }

    public void submitRefund(JSONObject json,ResponseCallback callback){
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.queryLotteryById, json.toString(), callback);
    }


    public void fetchDetail(String code,ResponseCallback callback){
        // The code string is passed unchanged, so a null is not rejected here.
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.checkActivity, code, callback);
    }

    public void submitCancel(JSONObject json,ResponseCallback callback){
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.offLineApply, json.toString(), callback);
    }



    public void submitWithCallback(JSONObject json, DataResponseCallback callback) {
        // Matches PaymentRequest.submitPaymentJson in handler, action and callback type.
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.isSignShow, json.toString(), callback);
    }
}
