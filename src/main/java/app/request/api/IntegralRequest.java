/*
 * Sends quiz and praise actions. Each method passes the caller's parameter map unchanged, with no
 * null or empty check, along with the callback to processNetAction. Four of the five use
 * CmsRequestTask actions through QuizResponseHandler or PraiseResponseHandler, and only the first
 * uses the activity parser.
 */
package app.request.api;

import app.welratia.net.WelraTiaDataParser;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;
import app.social.PraiseResponseHandler;
import app.social.QuizResponseHandler;
import app.activity.request.ActivityApiRequest;
import app.core.http.ResponseCallback;

import java.util.Map;

public class IntegralRequest extends RequestManager {


    /**
     * ActivityApiRequest actions pair with WelraTiaDataParser, CmsRequestTask actions with
     * PraiseResponseHandler or QuizResponseHandler, matching the other request classes.
     */
    public void submitIntegralWithCallback(Map<String, String> param, TypedResponseCallback callback){
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.quizAnswList, param, callback);
    }

    /**
     * The first two methods take a TypedResponseCallback and the last three a ResponseCallback, so
     * callers must supply the matching type.
     */
    public void queryIntegralWithCallback(Map<String, String> param, TypedResponseCallback callback){
        processNetAction(  QuizResponseHandler.getInstance(), CmsRequestTask.QUIZ_DETAIL, param, callback);
    }

    public void queryIntegralTotal(Map<String, String> param, ResponseCallback callback){
        // Uses the same handler and action, CANCEL_PRAISE_OR_COLLECT_FIRST, as
        // ShopRequest.queryIntegralDetail.
        processNetAction(  PraiseResponseHandler.getInstance(), CmsRequestTask.CANCEL_PRAISE_OR_COLLECT_FIRST, param, callback);
    }

    public void queryIntegralDetails(Map<String, String> param, ResponseCallback callback){
        processNetAction(  QuizResponseHandler.getInstance(), CmsRequestTask.SAVE_QUIZ_ANSWER, param, callback);
    }

    public void queryIntegralSummary(Map<String, String> param, ResponseCallback callback){
        // Uses the same handler and action, PRAISE_SAVE_FIRST, as ShopRequest.queryIntegralList.
        processNetAction(  PraiseResponseHandler.getInstance(), CmsRequestTask.PRAISE_SAVE_FIRST, param, callback);
    }


}
