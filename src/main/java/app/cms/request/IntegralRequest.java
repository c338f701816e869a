/*
 * Holds two calls: an image upload whose payload is a list of strings rather than a parameter map,
 * handled by ListResultHandler, and a quiz save through QuizResponseHandler.
 */
package app.cms.request;

import app.advert.data.ListResultHandler;
import app.common.request.UploadRequest;
import app.core.http.ResponseCallback;
import app.social.QuizResponseHandler;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;

import java.util.List;
import java.util.Map;

public class IntegralRequest extends RequestManager {

    public void uploadImages(List<String> payloads, TypedResponseCallback callback) {
        // The list goes straight through as the request payload for
        // UploadRequest.multipartFileUpload.
        processNetAction(ListResultHandler.getInstance(),
                UploadRequest.multipartFileUpload, payloads, callback);
    }

    public void saveQuiz(Map<String, String> params, ResponseCallback callback) {
        processNetAction(QuizResponseHandler.getInstance(),
                CmsRequestTask.SAVE_QUIZ, params, callback);
    }
}
