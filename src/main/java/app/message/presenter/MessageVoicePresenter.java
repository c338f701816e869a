/*
 * Sends a TYPE_5 local action to the message handler singleton with the caller's params and
 * callback; no other presenter in this package uses TYPE_5.
 */
package app.message.presenter;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.message.action.GetMessageRequest;
import com.welvaza.baselib.mp.message.handler.MessageHandler;

import java.util.Map;

public class MessageVoicePresenter extends RequestManager {
    public void loadMessageCount(Map<String,String> params , TypedResponseCallback callback){
        processLocalAction(MessageHandler.getInstance(), GetMessageRequest.TYPE_5, params, callback);
    }
}
