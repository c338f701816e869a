/*
 * Runs the TYPE_2 local action of the message handler singleton; the caller's map and callback
 * pass through unchanged, with no null or empty check on the params here.
 */
package app.message.presenter;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.message.action.GetMessageRequest;
import com.welvaza.baselib.mp.message.handler.MessageHandler;

import java.util.Map;

/**
 * 消息中心
 */
public class MessageLocalPresenter extends RequestManager {

    public void loadMessageList(Map<String, String> requestParams, TypedResponseCallback callback) {
        processLocalAction(MessageHandler.getInstance(), GetMessageRequest.TYPE_2, requestParams, callback);
    }
}
