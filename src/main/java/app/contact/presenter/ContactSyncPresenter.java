/*
 * Starts three message requests, each passing the caller's callback on: a network fetch through
 * MessageHandler, a local lookup of one group's stored messages, and a network private-chat send
 * through ChatProcessor.
 */
package app.contact.presenter;

import app.message.ChatProcessor;
import app.message.api.MessageApi;

import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.message.action.GetMessageRequest;
import com.welvaza.baselib.mp.message.handler.MessageHandler;

import java.util.Map;

import org.json.JSONObject;

public class ContactSyncPresenter extends RequestManager {
    /**
     * 发送消息
     *
     * @param dataMap  消息参数
     * @param callback 回调
     */
    public void sendMessage(Map<String, String> dataMap,
                            TypedResponseCallback<IResponse> callback) {
        // Despite the method's name, dataMap goes unchanged to MessageHandler as a TYPE_GET_MSG
        // fetch.
        processNetAction(MessageHandler.getInstance(), GetMessageRequest.TYPE_GET_MSG, dataMap, callback);
    }

    public void loadLocalMessages(String groupId, TypedResponseCallback<?> callback) {
        // Local action: ChatProcessor handles it with groupId as the params.
        processLocalAction(ChatProcessor.getInstance(), MessageApi.messageSyncCode, groupId, callback);
    }
    public void sendPrivateChat(JSONObject data,TypedResponseCallback<?> callback){
        // The JSON body is turned into a string before being passed as params; a null data throws
        // NullPointerException here.
        processNetAction(ChatProcessor.getInstance(),MessageApi.privateChatCode,data.toString(),callback);
    }
}
