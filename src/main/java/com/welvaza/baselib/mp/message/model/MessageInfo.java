/*
 * Holds one message-list entry parsed from a server JSON object, plus an optional SubMessage
 * parsed from the JSON string in its "submsg" field. fromJson maps server keys to fields, several
 * under new names such as "message" into content and "createTime" into updateTime. It leaves
 * typeEnum, txInfo, messageUserInfo, isMine, sendStatus and the other unread fields at their
 * defaults. getItemType lets a recycler adapter choose a row layout, and getMessageGroupType
 * reduces a groupId to a group keyword.
 */
package com.welvaza.baselib.mp.message.model;

import android.text.TextUtils;

import com.framework.lib.adapter.recycler.entity.MultiItemEntity;
import com.welvaza.baselib.bean.advert.AdvertStatus;
import com.welvaza.baselib.config.MessageTypeEnum;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageInfo implements Serializable, MultiItemEntity {
    public String userId;
    public String type;

    /**
     * 消息id
     */
    //messageId
    public String msgId;
    public String senderId;
    public String senderName;
    public String senderHeadImg;
    public String updateTime;
    public String content;
    public int messageStatus;
    public String receiverId;
    public String groupId;
    public int isTop;
    public int unReadCount;
    //说说评论点赞的对象ID
    public String objectId;
    public SubMessage submsgObject;
    public String submsg;
    public String title;
    public String lable;
    public String usertype;
    public int businessType;
    public String formatTime;
    public String turnTip;
    public String turnType;
    public int isMine;
    public int sendStatus;
    public String brandLogo;
    public MessageUserInfo messageUserInfo;

    //判断该消息类型
    public MessageTypeEnum typeEnum;

    //广告信息
    public AdvertStatus txInfo;
    //内容类型
    public int contentType;
    // 0普通消息，1广告
    @Override
    public int getItemType() {
        // Any non-null txInfo makes the row an advert (1), whatever contentType holds; otherwise
        // it is a plain message (0).
        return txInfo == null ? 0 : 1;
    }

    /**
     * Tests substrings in a fixed order and returns the first keyword found, so order decides
     * overlaps. "PRIZE_TASK" must be tested before "PRIZE", or "xPRIZE_TASKx" would give "PRIZE".
     * A groupId holding both "fixedGroup" and "SYSTEM" gives "fixedGroup". A groupId matching
     * nothing, including the empty string fromJson stores for a missing key, is returned
     * unchanged. groupId must not be null.
     */
    public String getMessageGroupType(){
        if(groupId.contains("fixedGroup")){
            return "fixedGroup";
        }else if(groupId.contains("SYSTEM")){
            return "SYSTEM";
        }else if(groupId.contains("LIKE")){
            return "LIKE";
        }else if(groupId.contains("COMMENT")){
            return "COMMENT";
        }else if(groupId.contains("RADIOTAG")){
            return "RADIOTAG";
        }else if(groupId.contains("ACTIVITYTAG")){
            return "ACTIVITYTAG";
        }else if(groupId.contains("PRIZE_TASK")){
            return "PRIZE_TASK";
        }else if(groupId.contains("PRIZE")){
            return "PRIZE";
        }else if(groupId.contains("RADIOREVIEW")){
            return "RADIOREVIEW";
        }else if(groupId.contains("SEGI_OPEN_NOTICE_GROUP")){
            return "SEGI_OPEN_NOTICE_GROUP";
        }else{
            return  groupId;
        }
    }

    /**
     * Details of the object a message refers to, parsed from the submsg JSON string; fromJson
     * turns each missing key into an empty string.
     */
    public static class SubMessage implements Serializable {
        public String objectId;
        public String parentObjId;
        public String title;
        public String url;
        public String userId;
        public String content;
        public String picture;
        public String operationType;
        public String parentObjType;
        public String templateName;
        public String organId;
        public String communityId;
        public String orderTime;
        public String orderStatus;
        public String pic;
        public String pgcUserId;

        /**
         * Null input gives null rather than an empty SubMessage.
         */
        public static SubMessage fromJson(JSONObject obj) {
            if (obj == null) return null;
            SubMessage mg = new SubMessage();
            mg.objectId = obj.optString("objectId", "");
            mg.parentObjId = obj.optString("parentObjId", "");
            mg.title = obj.optString("title", "");
            mg.url = obj.optString("url", "");
            mg.userId = obj.optString("userId", "");
            mg.content = obj.optString("content", "");
            mg.picture = obj.optString("picture", "");
            mg.operationType = obj.optString("operationType", "");
            mg.parentObjType = obj.optString("parentObjType" ,"");
            mg.templateName = obj.optString("templateName", "");
            mg.organId = obj.optString("organId", "");
            mg.communityId = obj.optString("communityId", "");
            mg.orderTime = obj.optString("orderTime", "");
            mg.orderStatus = obj.optString("orderStatus", "");
            mg.pic = obj.optString("pic", "");
            mg.pgcUserId = obj.optString("pgcUserId","");
            return mg;
        }
        /**
         * For a comma-separated url, returns the first entry: "a.jpg,b.jpg" gives "a.jpg", and
         * ",b.jpg" gives "". A url of only commas splits to an empty array, so the length check
         * falls through and returns the url itself. Null, empty or comma-free urls are returned as
         * they are.
         */
        public String getSubMessageUrl(){
            if(!TextUtils.isEmpty(url)&&url.contains(",")){
                    String[] strs = url.split(",");
                    if(strs!=null&&strs.length!=0){
                        return strs[0];
                    }

            }
            return url;
        }
    }

    /**
     * Null input gives null. String fields read with optString become empty strings when their key
     * is missing. contentType and businessType default to 1, and isTop defaults to 0.
     */
    public static MessageInfo fromJson(JSONObject msg) {
        if (msg == null) return null;

        MessageInfo message = new MessageInfo();
        message.msgId = msg.optString("messageId");
        message.contentType = msg.optInt("contenttype", 1);
        message.userId = msg.optString("userid");
        message.usertype = msg.optString("usertype");
        message.title = msg.optString("title");
        message.content = msg.optString("message");
        message.submsg = msg.optString("submsg");
        // A malformed submsg is only logged; submsgObject stays null while the raw text stays in
        // submsg.
        if (!TextUtils.isEmpty(message.submsg)) {
            try {
                message.submsgObject = SubMessage.fromJson(new JSONObject(message.submsg));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        message.lable = msg.optString("lable");
        message.objectId = msg.optString("objectid");
        message.groupId = msg.optString("groupid");
        message.senderName = msg.optString("sender");
        message.senderId = msg.optString("sendUserId");
        message.senderHeadImg = msg.optString("usericon");
        message.businessType = msg.optInt("businesstype", 1);
        message.type = msg.optString("type");
        message.updateTime = msg.optString("createTime");
        message.turnTip = msg.optString("turnTip");
        message.turnType = msg.optString("turnType");
        message.isTop = msg.optInt("isTop");
        return message;
    }

}
