/*
 * Sends integral and pictorial requests. Each method hands its parameter map and callback to
 * processNetAction together with a response handler singleton and an action id. Pictorial detail
 * goes through TopicResponseHandler with a TopicApiRequest id; the others use CmsRequestTask ids
 * and are parsed by QuizResponseHandler or PraiseResponseHandler.
 */
package topic.presenter;

import app.core.http.ResponseCallback;
import app.social.PraiseResponseHandler;
import app.social.QuizResponseHandler;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;

import topic.request.TopicApiRequest;
import topic.response.TopicResponseHandler;

import java.util.Map;

public class TopicIntegralPresenter extends RequestManager {

	/**
	 * 查询画报详情
	 */
	public void loadPictorialDetail(Map<String, String> param, TypedResponseCallback callback) {
		processNetAction(TopicResponseHandler.getInstance(), TopicApiRequest.pictorialDetailType, param, callback);
	}

	public void loadIntegralHistory(Map<String, String> param, TypedResponseCallback callback) {
		processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.FIND_PICTORIAL_QUIZ_LIST, param, callback);
	}

	public void queryIntegralRule(Map<String, String> param, ResponseCallback callback) {
		// Sends the DELETE_JOIN_HISTORY task through the quiz handler.
		processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.DELETE_JOIN_HISTORY, param, callback);
	}

	public void submitIntegral(Map<String, String> param, ResponseCallback callback) {
		processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.SAVE_QUIZ, param, callback);
	}

	public void loadIntegralBalance(Map<String, String> param, ResponseCallback callback) {
		// Uses the PRAISE_SAVE_FIRST task, and loadIntegralTask below uses
		// CANCEL_PRAISE_OR_COLLECT_FIRST, both through the praise handler.
		processNetAction(PraiseResponseHandler.getInstance(), CmsRequestTask.PRAISE_SAVE_FIRST, param, callback);
	}

	public void loadIntegralTask(Map<String, String> param, ResponseCallback callback) {
		processNetAction(PraiseResponseHandler.getInstance(), CmsRequestTask.CANCEL_PRAISE_OR_COLLECT_FIRST, param, callback);
	}

}
