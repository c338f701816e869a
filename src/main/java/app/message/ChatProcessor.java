/*
 * Handles message API responses: loading stored conversations, recording a sent private-chat
 * message, and collecting chat tags. onResponseSuccess dispatches on the action id. For message
 * sync, it reads the local MessageDao with the request data as the key and labels each message
 * through markMessageTypes. For private chat, it rebuilds the sent message from the request's JSON
 * parameters, inserts it into the DAO and returns it as the result. Responses for submitToken are
 * left untouched.
 */
package app.message;

import android.text.TextUtils;

import app.message.api.MessageApi;
import app.userdata.UserDataStore;
import app.core.crash.Logger;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.config.MessageTypeEnum;
import com.welvaza.baselib.mp.message.dao.MessageDao;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.DateFormatUtil;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatProcessor extends BaseApiRequestHandler {

    /**
     * Sets typeEnum from the pair of contentType and isMine; -3 is the value handleChatMessage
     * gives to messages sent from here, and -4 marks the other side. Pairs not listed keep their
     * existing typeEnum, e.g. contentType 2 with isMine -4.
     */
    private void markMessageTypes(List<MessageInfo> messageInfos) {
        for (MessageInfo info : messageInfos) {
            if (info.contentType == 1 && info.isMine == -3) {
                info.typeEnum = MessageTypeEnum.MESSAGETYPE_TEXT_MINE;
            } else if (info.contentType == 1 && info.isMine == -4) {
                // A received text whose type is "100888" gets the home-service type instead of the
                // friend text type.
                if ("100888".equals(info.type)) {
                    info.typeEnum = MessageTypeEnum.MESSAGETYPE_MSG_HOMESERVICE;
                } else {
                    info.typeEnum = MessageTypeEnum.MESSAGETYPE_TEXT_FRIEND;
                }
            } else if (info.contentType == 5 && info.isMine == -3) {
                // 房租消息
                info.typeEnum = MessageTypeEnum.MESSAGETYPE_RENT_MINE;
            } else if (info.contentType == 5 && info.isMine == -4) {
                info.typeEnum = MessageTypeEnum.MESSAGETYPE_RENT_FRIEND;
            } else if (info.contentType == 2 && info.isMine == -3) {
                // An own image message is labelled only when its type is "100888"; other own
                // images keep their typeEnum.
                if ("100888".equals(info.type)){
                    info.typeEnum = MessageTypeEnum.MESSAGETYPE_IMG_MINE;
                }
            }
        }
    }

    public static ChatProcessor getInstance() {
        // BaseRequest.getInstance is keyed by class, and the result is cast to this handler.
        return (ChatProcessor) BaseRequest.getInstance(ChatProcessor.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return MessageApi.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int action = request.getActionId();
        // Message sync is answered from the local database in deliverResponse rather than from the
        // network body.
        if (action == MessageApi.messageSyncCode) {
            deliverResponse(request, response);
        } else if (action == MessageApi.privateChatCode) {
            handleChatMessage(request, response);
        } else if (action == MessageApi.submitTokenCode) {

        } else if (action == MessageApi.chatTagsCode) {
            deliverResult(request, response);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliverResult(IRequest request, IResponse response) {
        if (response.getResultCode() == 0) {

            // Tags are read from data.tags in the response body.
            JSONArray tags = ((JSONObject) response.getNetOriginalData()).optJSONObject("data").optJSONArray("tags");

            if (null != tags && tags.length() > 0) {
                int count = tags.length();
                // The HashSet drops duplicates and order, e.g. ["a","b","a"] gives {"a","b"}; an
                // empty or missing tag array leaves the result data unset.
                Set<String> tagSets = new HashSet<>();

                for (int i = 0; i < count; i++) {
                    String tag = tags.optString(i);
                    tagSets.add(tag);
                }
                response.setResultData(tagSets);
            }


        }
    }

    /**
     * 服务返回的消息contentType： 1普通消息类型，2图片消息类型，5房租消息类型。
     */
    private void handleChatMessage(IRequest request, IResponse response) {
        if (response.getResultCode() == 0) {
            //添加数据库
            String parmsJson = (String) request.getRequestData();
            if (parmsJson != null) {
                if (!TextUtils.isEmpty(parmsJson)) {
                    MessageDao dao = MessageDao.getInstance();
                    try {
                        JSONObject params = new JSONObject(parmsJson);

                        // 构造数据
                        MessageInfo info = new MessageInfo();

                        info.content = params.optString("content", "");
                        info.receiverId = params.optString("userId", "");
                        info.type = params.optString("type", "");
                        info.contentType = params.optInt("contentType", 0);
                        info.groupId = params.optString("groupId", "");
                        info.objectId = params.optString("serviceId", "");
                        // Here -3 and status 1 mark the message as this user's own and sent, which
                        // markMessageTypes later maps to a MINE type.
                        info.isMine = -3;
                        info.sendStatus = 1;
                        info.messageStatus = 1;
                        // The time is formatted and then parsed back at minute precision, so
                        // formatTime holds epoch millis truncated to the minute, e.g. 10:15:42
                        // becomes the millis of 10:15:00. A parse failure stores "0".
                        info.updateTime = DateFormatUtil.format("yyyy-MM-dd HH:mm",
                                new Date());
                        if (!TextUtils.isEmpty(info.updateTime)) {
                            try {
                                info.formatTime = String.valueOf(DateFormatUtil.parse("yyyy-MM-dd HH:mm",
                                        info.updateTime).getTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                                info.formatTime = "0";
                            }
                        }
                        info.brandLogo = params.optString("providerIcon",
                                "");
                        info.senderName = params.optString("provider",
                                "");
                        info.senderId = UserDataStore.getInstance().getUser().userId;
                        // Insert failures are only printed, so the message is still returned to
                        // the caller even if it was not stored.
                        try {
                            dao.insert(info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // contentType is read again as text; only 1, 2 and 5 set a type, and other
                        // values leave typeEnum unset.
                        String contentType = params.optString("contentType");
                        if (contentType != null && !TextUtils.isEmpty(contentType)) {
                            int contentTypeInt = Integer.valueOf(params.optString("contentType"));
                            if (contentTypeInt == 1) {
                                info.typeEnum = MessageTypeEnum.MESSAGETYPE_TEXT_MINE;
                            } else if (contentTypeInt == 2) {
                                info.typeEnum = MessageTypeEnum.MESSAGETYPE_IMG_MINE;
                            } else if (contentTypeInt == 5) {
                                info.typeEnum = MessageTypeEnum.MESSAGETYPE_RENT_MINE;
                            }
                        }

                        response.setResultData(info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 区分消息类型
     */
    @SuppressWarnings("unchecked")
    private void deliverResponse(IRequest request, IResponse response) {
        // The result code is forced to 0 because the data comes from the local database, so
        // callers see success even when the list is null or empty.
        response.setResultCode(0);
        try {
            MessageDao messageDao = MessageDao.getInstance();
            // The request data serves as the conversation key; an exception is logged and stores
            // null as the result.
            List<MessageInfo> list = messageDao.queryConversation((String) request.getRequestData());
            if (null != list && list.size() > 0) {
                markMessageTypes(list);
            }
            response.setResultData(list);
        } catch (Exception e) {
            Logger.log("ChatProcessor", e.getMessage());
            response.setResultData(null);
        }
    }
}
