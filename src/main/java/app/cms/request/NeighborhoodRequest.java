/*
 * Issues neighborhood feed, comment and interaction requests, each method pairing a handler
 * singleton with an action id for the inherited processNetAction. Reads use CmsApiRequest ids
 * through the UGC parser, and the write actions use CmsRequestTask ids with the praise or quiz
 * handler.
 */
package app.cms.request;

import app.cms.endpoints.CmsApiRequest;
import app.core.http.ResponseCallback;
import app.social.PraiseResponseHandler;
import app.social.QuizResponseHandler;
import app.ugc.response.UgcResponseParser;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;

import java.util.Map;

public class NeighborhoodRequest extends RequestManager {

    public void loadComments(Map<String, String> params, TypedResponseCallback callback) {
        // Comments here use CmsApiRequest.comments via the UGC parser, unlike
        // IntegralChangeRequest.queryComments, which uses CommentApi and CommentService.
        processNetAction(UgcResponseParser.getInstance(), CmsApiRequest.comments, params, callback);
    }

    public void loadNeighborhoodMoreV2(Map<String, String> params, TypedResponseCallback callback) {
        // Sends only neighborhoodMoreV2; neighborhoodMoreV2Alt maps to the same URL in
        // CmsApiRequest but is not sent from here.
        processNetAction(UgcResponseParser.getInstance(), CmsApiRequest.neighborhoodMoreV2, params, callback);
    }

    /**
     * The methods below send the same CmsRequestTask actions and handlers as the
     * IntegralChangeRequest methods of the same names, so both classes issue identical requests.
     */
    public void savePraise(Map<String, String> params, ResponseCallback callback) {
        processNetAction(PraiseResponseHandler.getInstance(), CmsRequestTask.PRAISE_SAVE_FIRST, params, callback);
    }

    public void deleteBbsComment(Map<String, String> params, ResponseCallback callback) {
        processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.DELETE_BBS_COMMENT, params, callback);
    }

    public void deleteJoinHistory(Map<String, String> params, ResponseCallback callback) {
        processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.DELETE_JOIN_HISTORY, params, callback);
    }

    public void updateIdleGoodsStatus(Map<String, String> params, String text, ResponseCallback callback) {
        // The text is passed as the extra argument of the five-argument overload, while the
        // IntegralChangeRequest counterpart accepts any Object there.
        processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.UPDATE_GOODS_IDLE_STATUS, params, text, callback);
    }

    public void saveQuizAnswer(Map<String, String> params, ResponseCallback callback) {
        processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.SAVE_QUIZ_ANSWER, params, callback);
    }

    public void cancelPraiseOrCollect(Map<String, String> params, ResponseCallback callback) {
        // Cancelling shares PraiseResponseHandler with savePraise above.
        processNetAction(PraiseResponseHandler.getInstance(), CmsRequestTask.CANCEL_PRAISE_OR_COLLECT_FIRST, params, callback);
    }
}
