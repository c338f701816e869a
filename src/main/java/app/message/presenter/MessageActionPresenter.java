/*
 * Offers two message requests: a TYPE_2 local action on the message handler singleton, and a
 * network request for the userMessage action of UploadRequest, whose success response
 * MessageUserInfoLoader parses.
 */
package app.message.presenter;

import app.common.request.UploadRequest;
import app.userinfo.MessageUserInfoLoader;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.message.action.GetMessageRequest;
import com.welvaza.baselib.mp.message.handler.MessageHandler;

import java.util.Map;

public class MessageActionPresenter extends RequestManager {

    public void loadMessageDetail(Map<String, String> requestParams, TypedResponseCallback callback) {
        processLocalAction(MessageHandler.getInstance(), GetMessageRequest.TYPE_2, requestParams, callback);
    }

    public void fetchOrderDetail(Map<String, String> requestParams, TypedResponseCallback callback) {
        // For this action MessageUserInfoLoader sets the result data to a map from each key of the
        // response's data object to the MessageUserInfo built from it.
        processNetAction(MessageUserInfoLoader.getInstance(), UploadRequest.userMessage, requestParams, callback);
    }
}
