/*
 * Sends UploadRequest.multipartFileUpload through ListResultHandler and
 * CmsRequestTask.COMMENT_API_SAVE through QuizResponseHandler. The caller's list or map is passed
 * unchanged.
 */
package app.request.api;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;
import app.social.QuizResponseHandler;
import app.advert.data.ListResultHandler;
import app.common.request.UploadRequest;
import app.core.http.ResponseCallback;

import java.util.List;
import java.util.Map;

public class ListRequest extends RequestManager {


    public void fetchListWithCallback(List<String> params, TypedResponseCallback callback){
        // The payload is a List of strings, unlike the Map or String payloads used by the other
        // request classes.
        processNetAction(  ListResultHandler.getInstance(),  UploadRequest.multipartFileUpload, params, callback);
    }

    public void queryList(Map<String,String> params, ResponseCallback callback){
        // Uses the same handler and action as ShopRequest.queryExchange.
        processNetAction( QuizResponseHandler.getInstance(),  CmsRequestTask.COMMENT_API_SAVE, params, callback);
    }



}
