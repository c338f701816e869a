/*
 * Provides two request shortcuts on processNetAction. loadByIds passes a list of ids rather than a
 * map as the parameter, under the multipartFileUpload action with ListResultHandler.
 * submitIntegralChange sends SAVE_QUIZ through QuizResponseHandler.
 */
package topic.presenter;

import app.advert.data.ListResultHandler;
import app.common.request.UploadRequest;
import app.core.http.ResponseCallback;
import app.social.QuizResponseHandler;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;

import java.util.List;
import java.util.Map;

public class TopicMiscPresenter extends RequestManager {

	public void loadByIds(List<String> ids, TypedResponseCallback callback) {
		processNetAction(ListResultHandler.getInstance(), UploadRequest.multipartFileUpload, ids, callback);
	}

	public void submitIntegralChange(Map<String, String> param, ResponseCallback callback) {
		processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.SAVE_QUIZ, param, callback);
	}


}
