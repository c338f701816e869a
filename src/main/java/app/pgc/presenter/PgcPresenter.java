/*
 * Forwards each call to processNetAction with a fixed response handler and action id, passing the
 * caller's request data and callback through unchanged. The presenter keeps no state of its own.
 * What a callback receives is decided by the named handler and action id. The two post methods
 * send the JSON object's text rather than a map.
 */
package app.pgc.presenter;

import app.cms.endpoints.CmsApiRequest;
import app.core.http.ResponseCallback;
import app.pgc.api.PictorialApiRequest;
import app.pgc.handler.PictorialResponseHandler;
import app.social.PraiseResponseHandler;
import app.social.QuizResponseHandler;
import app.ugc.response.UgcResponseParser;

import comment.api.CommentApi;
import comment.service.CommentIdService;
import comment.service.CommentService;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;

import java.util.Map;

import org.json.JSONObject;

public class PgcPresenter extends RequestManager {

    public void postCommentJson(JSONObject jsonObject, TypedResponseCallback callback) {
        // Sends jsonObject.toString() as request data, taken at call time, so later changes to the
        // object do not affect this request.
        processNetAction(UgcResponseParser.getInstance(), CmsApiRequest.commentAgreeOrDisagree, jsonObject.toString(), callback);
    }

    public void postReplyJson(JSONObject jsonObject, TypedResponseCallback callback) {
        processNetAction(UgcResponseParser.getInstance(), CmsApiRequest.reportAdd, jsonObject.toString(), callback);
    }

    public void fetchAccountInfo(Map<String, String> requestData, TypedResponseCallback callback) {
        processNetAction(CommentService.getInstance(), CommentApi.queryCommentsAction, requestData, callback);
    }

    public void fetchMyPictorials(Map<String, String> requestData, TypedResponseCallback callback) {
        processNetAction(CommentService.getInstance(), CommentApi.hotCommentAction, requestData, callback);
    }
    /**
     * 图集详情
     */

    public void fetchPictorialComments(Map<String, String> requestData, TypedResponseCallback callback) {
        // Uses ACTION_PICTORIAL_DETAIL, so on result code 0 the callback gets one PictorialInfo.
        // When "data" or "pictorial" is missing, no result data is set.
        processNetAction(PictorialResponseHandler.getInstance(), PictorialApiRequest.ACTION_PICTORIAL_DETAIL, requestData, callback);
    }

    /**
     * 点赞详情
     */

    public void fetchPictorialFavorites(Map<String, String> requestData, TypedResponseCallback callback) {
        // Uses ACTION_LIKE_IT; the result is a PraiseListVo holding each liker's id and icon plus
        // the count as a string.
        processNetAction(PictorialResponseHandler.getInstance(), PictorialApiRequest.ACTION_LIKE_IT, requestData, callback);
    }

    public void fetchRecommendedTopics(Map<String, String> requestData, TypedResponseCallback callback) {
        processNetAction(UgcResponseParser.getInstance(), CmsApiRequest.recommendFeed, requestData, callback);
    }

    public void submitFeedback(Map<String, String> requestData, TypedResponseCallback callback) {
        processNetAction(CommentService.getInstance(), CommentApi.dictionaryListAction, requestData, callback);
    }

    public void fetchBindInfo(Map<String, String> requestData, TypedResponseCallback callback) {
        processNetAction(CommentService.getInstance(), CommentApi.childCommentsAction, requestData, callback);
    }

    /**
     * This method and the ones below take the untyped ResponseCallback and use CmsRequestTask ids.
     * They are handled by CommentIdService, PraiseResponseHandler or QuizResponseHandler.
     */
    public void fetchIntegralRecord(Map<String, String> requestData, ResponseCallback callback) {
        processNetAction(CommentIdService.getInstance(),CmsRequestTask.COMMENT_SAVE, requestData, callback);
    }

    public void fetchIntegralRules(Map<String, String> requestData, ResponseCallback callback) {
        processNetAction(PraiseResponseHandler.getInstance(),CmsRequestTask.PRAISE_SAVE_FIRST, requestData, callback);
    }

    public void redeemIntegral(Map<String, String> requestData, ResponseCallback callback) {
        processNetAction(PraiseResponseHandler.getInstance(),CmsRequestTask.CANCEL_PRAISE_OR_COLLECT_SECOND, requestData, callback);
    }

    public void fetchIntegralTasks(Map<String, String> requestData, ResponseCallback callback) {
        processNetAction(PraiseResponseHandler.getInstance(),CmsRequestTask.CANCEL_PRAISE_OR_COLLECT_FIRST, requestData, callback);
    }

    public void fetchIntegralDetail(Map<String, String> requestData, ResponseCallback callback) {
        processNetAction(QuizResponseHandler.getInstance(),CmsRequestTask.DELETE_BBS_COMMENT, requestData, callback);
    }

    public void fetchIntegralBalance(Map<String, String> requestData, ResponseCallback callback) {
        processNetAction(PraiseResponseHandler.getInstance(),CmsRequestTask.PRAISE_SAVE_THIRD, requestData, callback);
    }


}
