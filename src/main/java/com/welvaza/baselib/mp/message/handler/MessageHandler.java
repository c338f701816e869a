package com.welvaza.baselib.mp.message.handler;

import android.text.TextUtils;

import app.result.UpdateMessageListResult;
import app.localstore.ServiceNumberCache;
import app.userdata.UserDataStore;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.must.ServiceNumberInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.message.action.GetMessageRequest;
import com.welvaza.baselib.mp.message.dao.MessageDao;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.DateFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves the message actions from the local message table: it routes each finished request by
 * action id, and all but TYPE_GET_MSG read or change rows through MessageDao.
 */
public class MessageHandler extends BaseApiRequestHandler {
    public static MessageHandler getInstance() {
        return (MessageHandler) BaseRequest.getInstance(MessageHandler.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return GetMessageRequest.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        // Each action id goes to exactly one handler; an id not listed here leaves the response as
        // it came in.
        int actionId = request.getActionId();
        if (actionId == GetMessageRequest.TYPE_1) {
            deliverResponse(request, response);
        } else if (actionId == GetMessageRequest.TYPE_3) {
            markGroupRead(request, response);
        } else if (actionId == GetMessageRequest.TYPE_4) {
            deliverResult(request, response);
        } else if (actionId == GetMessageRequest.TYPE_5) {
            queryBusinessMessages(request, response);
        } else if (actionId == GetMessageRequest.TYPE_2) {
            queryGroupMessages(request, response);
        } else if (actionId == GetMessageRequest.TYPE_6) {
            deleteGroup(request, response);
        } else if (actionId == GetMessageRequest.TYPE_GET_MSG) {
            saveReceivedMessages(request, response);
        }
    }

    /**
     * Builds the conversation list. When isHaveProperty is "1", this user's fixed group is always
     * first, with a placeholder if no message is stored for it. LIKE, COMMENT and SYSTEM groups of
     * other users are dropped.
     */
    protected void deliverResponse(IRequest request, IResponse response) {
        String isHaveProperty;
        try {
            isHaveProperty = (String) ((HashMap<String, Object>) request.getRequestData()).get("isHaveProperty");
            // The code is set to 0 first so that any exception below (a cast, a null user or
            // service-number info) turns it into -1 without setting result data.
            response.setResultCode(0);
            List<MessageInfo> messageInfos = MessageDao.getInstance().queryLatestPerGroup();
            UserInfo userInfo = UserDataStore.getInstance().getUser();
            MessageInfo messageInfo = null;
            if ("1".equals(isHaveProperty)) {
                ServiceNumberInfo info = ServiceNumberCache.getInstance().getServiceNumbers();
                if (messageInfos != null) {
                    if ((messageInfos.size() > 0)) {
                        // Pull fixed groups out of the list; only the current user's one is kept and put first
                        for (int i = 0; i < messageInfos.size(); i++) {
                            if ("fixedGroup".equals(messageInfos.get(i).getMessageGroupType())) {
                                // Stored fixed group ids carry the user id, e.g. service groupId
                                // "svc" and userId "42" give "svc|42".
                                if ((info.serviceNumberId + "|" + userInfo.userId).equals(messageInfos.get(i).groupId)) {
                                    messageInfo = messageInfos.get(i);
                                    messageInfo.senderName = info.serviceNumberName;
                                    messageInfo.senderHeadImg = info.serviceNumberLogo;
                                }
                                // Every fixed group leaves the list, the matching one as well; it
                                // comes back at index 0 below. The i-- keeps the index on the
                                // element that shifted into this slot.
                                messageInfos.remove(messageInfos.get(i));
                                i--;
                            }
                        }
                    }
                } else {
                    messageInfos = new ArrayList<>();
                }
                // No stored message exists for this user's fixed group, so a placeholder row is
                // shown in its place.
                if (messageInfo == null) {
                    messageInfo = new MessageInfo();
                    messageInfo.groupId = info.serviceNumberId + "|" + userInfo.userId;
                    messageInfo.senderName = info.serviceNumberName;
                    messageInfo.title = "暂无消息";
                    messageInfo.updateTime = info.createdDate;
                    try {
                        // info.createdDate is in seconds, so it is multiplied by 1000 for
                        // formatTime, e.g. "1700000000" gives "1700000000000". If it is empty or
                        // "0", the current time is used, and updateTime is overwritten with the
                        // same instant as "yyyy-MM-dd HH:mm".
                        if (!TextUtils.isEmpty(info.createdDate) && !"0".equals(info.createdDate)) {
                            messageInfo.formatTime = String.valueOf(Long.parseLong(info.createdDate) * 1000);
                        } else {
                            long now = System.currentTimeMillis();
                            messageInfo.updateTime = DateFormatUtil.format("yyyy-MM-dd HH:mm", new Date(now));
                            messageInfo.formatTime = String.valueOf(now);
                        }
                    } catch (NumberFormatException e) {
                        // On an unparsable updateTime, formatTime stays unset and the placeholder
                        // is still added.
                        e.printStackTrace();
                    }
                    messageInfo.senderHeadImg = info.serviceNumberLogo;
                }
                messageInfos.add(0, messageInfo);
            } else {
                // Without the property flag, fixed groups are not shown at all.
                if (messageInfos != null && messageInfos.size() > 0) {
                    for (int i = 0; i < messageInfos.size(); i++) {
                        if ("fixedGroup".equals(messageInfos.get(i).getMessageGroupType())) {
                            messageInfos.remove(messageInfos.get(i));
                            i--;
                        }
                    }
                }
            }
            // LIKE, COMMENT and SYSTEM groups are kept only when they belong to the current user
            for (int i = 0; messageInfos != null && i < messageInfos.size(); i++) {
                if ("LIKE".equals(messageInfos.get(i).getMessageGroupType())
                        || "COMMENT".equals(messageInfos.get(i).getMessageGroupType())
                        || "SYSTEM".equals(messageInfos.get(i).getMessageGroupType())) {
                    if (!messageInfos.get(i).groupId
                            .equals(messageInfos.get(i).getMessageGroupType() + "|" + userInfo.userId)) {
                        messageInfos.remove(messageInfos.get(i));
                        i--;
                    }
                }
            }
            // This is null when the table had no matching rows and the property flag was not "1".
            response.setResultData(messageInfos);
        } catch (Exception exp) {
            response.setResultCode(-1);
        }
    }

    protected void deliverResult(IRequest request, IResponse response) {
        try {
            response.setResultCode(0);
            // On failure the data is still a number (0), so callers can always read a count.
            response.setResultData(MessageDao.getInstance().countUnread());
        } catch (Exception exp) {
            response.setResultCode(-1);
            response.setResultData(0);
        }
    }

    protected void markGroupRead(IRequest request, IResponse response) {
        try {
            HashMap<String, Object> map = (HashMap<String, Object>) request.getRequestData();
            response.setResultCode(0);
            MessageDao.getInstance().markGroupRead((String) map.get("groupId"));
            // The list-refresh event is posted only when the update returned without an exception.
            EventBus.getDefault().post(new UpdateMessageListResult());
        } catch (Exception exp) {
            response.setResultCode(-1);
        }
    }

    private void queryBusinessMessages(IRequest request, IResponse response) {
        try {
            Map<String, String> map = (Map<String, String>) request.getRequestData();
            response.setResultCode(0);
            // The request map uses the key "bussType" exactly as spelled here.
            response.setResultData(MessageDao.getInstance().queryByBusinessType(map.get("bussType"), map.get("groupId")));
        } catch (Exception exp) {
            response.setResultCode(-1);
        }
    }

    private void queryGroupMessages(IRequest request, IResponse response) {
        try {
            Map<String, String> map = (Map<String, String>) request.getRequestData();
            response.setResultCode(0);
            response.setResultData(MessageDao.getInstance().queryGroupMessages(map.get("groupId")));
        } catch (Exception exp) {
            response.setResultCode(-1);
        }
    }

    private void deleteGroup(IRequest request, IResponse response) {
        try {
            // For this action the request data is the group id string itself, not a map.
            String groupId = (String) request.getRequestData();
            response.setResultCode(0);
            MessageDao.getInstance().deleteGroup(groupId);
            // The boolean from deleteGroup is not read. Code 0 and this text are set whenever no
            // exception reaches here.
            response.setResultData("删除成功");
        } catch (Exception exp) {
            response.setResultCode(-1);
        }
    }

    /**
     * Stores messages from a network reply. The result data is true when no new message from
     * another sender was stored.
     */
    private void saveReceivedMessages(IRequest request, IResponse response) {
        // A failed reply stores nothing and keeps its result data.
        if (response.getResultCode() != 0) {
            return;
        }
        boolean isEmpty = true;
        JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
        // A missing or empty "data" array leaves the result true.
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray != null && jsonArray.length() > 0) {
            MessageDao messageDao = MessageDao.getInstance();
            UserInfo userInfo = UserDataStore.getInstance().getUser();
            List<MessageInfo> messageInfos = new ArrayList<>();
            String uId = UserDataStore.getInstance().getUser().userId;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                MessageInfo inf = MessageInfo.fromJson(json);
                // LIKE, COMMENT and SYSTEM ids must be exactly "<type>|<userId>" or the message is
                // skipped. A fixed group id without a '|' gets this user's id appended, e.g.
                // "fixedGroup" becomes "fixedGroup|42". One that already has a '|' belongs to
                // another user and is skipped.
                if ((inf.groupId.contains("LIKE") || inf.groupId.contains("COMMENT") ||
                        inf.groupId.contains("SYSTEM"))) {

                    if (!inf.groupId.equals(inf.getMessageGroupType() + "|" + userInfo.userId)) {
                        continue;
                    }
                } else if (inf.groupId.contains("fixedGroup")
                        && !inf.groupId.contains(userInfo.userId)) {
                    if (inf.groupId.contains("|")) {
                        continue;
                    }
                    inf.groupId += ("|" + userInfo.userId);
                }
                inf.lable = json.optString("lable");
                inf.isTop = json.optInt("isTop");
                inf.sendStatus = 1;
                messageInfos.add(inf);
                // The user's own messages are marked read and are never written here; only other
                // senders' messages reach the table.
                if (uId.equals(inf.senderId)) {
                    inf.messageStatus = 1;
                } else {
                    inf.messageStatus = 0;
                    // A msgId already stored is skipped, so a repeated delivery neither duplicates
                    // a row nor sets the result to false.
                    if (!messageDao.existsMessage(inf.msgId)) {
                        isEmpty = false;
                        // For this type, only one row per objectId is kept: an existing row takes
                        // the new content.
                        if ("500000".equals(inf.type)) {
                            MessageInfo messageInfo = messageDao.findByObjectId(inf.objectId);
                            if (messageInfo != null) {
                                // The stored msgId is reused because updateMessage matches on
                                // msg_id; the incoming msgId is dropped.
                                inf.msgId = messageInfo.msgId;
                                messageDao.updateMessage(inf);
                            } else {
                                messageDao.insert(inf);
                            }
                        } else {
                            messageDao.insert(inf);
                        }
                    }
                }
            }
        }
        response.setResultData(isEmpty);
    }
}
