/*
 * Gathers comment, idle-goods, forward, quiz, praise and comment-saving calls into one manager,
 * each method forwarding to processNetAction with a fixed handler and action id. The ids come from
 * four sources, CommentApi, IdleApiActions, CmsApiRequest and CmsRequestTask, and the handler
 * paired with each differs, so moving a method means moving its handler with it. Methods taking a
 * TypedResponseCallback and those taking a ResponseCallback sit side by side.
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

import comment.api.CommentApi;
import comment.service.CommentIdService;
import comment.service.CommentService;
import idle.goods.model.IdleGoodsModel;
import idle.market.api.IdleApiActions;

import java.util.Map;

public class IntegralChangeRequest extends RequestManager {

    public void queryComments(Map<String, String> params, TypedResponseCallback callback) {
        // Uses CommentService with CommentApi.queryCommentsAction, a different pairing from
        // NeighborhoodRequest.loadComments, which sends CmsApiRequest.comments through the UGC
        // parser.
        processNetAction(CommentService.getInstance(), CommentApi.queryCommentsAction, params, callback);
    }

    public void loadIdleGoods(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(IdleGoodsModel.getInstance(), IdleApiActions.idleGoodsAction, params, callback);
    }

    public void loadForward(Map<String, String> params, TypedResponseCallback callback) {
        // Forwarding reuses the UGC parser with the bbs/forward URL that CmsApiRequest sets for
        // this id.
        processNetAction(UgcResponseParser.getInstance(), CmsApiRequest.forward, params, callback);
    }

    public void loadQuizDetail(Map<String, String> params, TypedResponseCallback callback) {
        // QUIZ_DETAIL, both delete tasks, SAVE_QUIZ_ANSWER and UPDATE_GOODS_IDLE_STATUS all go
        // through QuizResponseHandler.
        processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.QUIZ_DETAIL, params, callback);
    }

    /**
     * Sends DELETE_BBS_COMMENT; NeighborhoodRequest.deleteBbsComment sends the same task.
     */
    public void deleteBbsComment(Map<String, String> params, ResponseCallback callback) {
        processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.DELETE_BBS_COMMENT, params, callback);
    }

    public void deleteJoinHistory(Map<String, String> params, ResponseCallback callback) {
        processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.DELETE_JOIN_HISTORY, params, callback);
    }

    public void saveComment(Map<String, String> params, ResponseCallback callback) {
        // Saving a comment goes through CommentIdService rather than QuizResponseHandler.
        processNetAction(CommentIdService.getInstance(), CmsRequestTask.COMMENT_SAVE, params, callback);
    }

    public void saveQuizAnswer(Map<String, String> params, ResponseCallback callback) {
        processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.SAVE_QUIZ_ANSWER, params, callback);
    }

    public void savePraise(Map<String, String> params, ResponseCallback callback) {
        // Praise and cancel-praise-or-collect both use PraiseResponseHandler.
        processNetAction(PraiseResponseHandler.getInstance(), CmsRequestTask.PRAISE_SAVE_FIRST, params, callback);
    }

    public void cancelPraiseOrCollect(Map<String, String> params, ResponseCallback callback) {
        processNetAction(PraiseResponseHandler.getInstance(), CmsRequestTask.CANCEL_PRAISE_OR_COLLECT_FIRST, params, callback);
    }

    public void updateIdleGoodsStatus(Map<String, String> params, Object extra, ResponseCallback callback) {
        // Only this method in the class uses the five-argument overload, passing extra alongside
        // params.
        processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.UPDATE_GOODS_IDLE_STATUS, params, extra, callback);
    }
}
