/*
 * Group invitation push carrying the group ID, the inviter's user ID and content, reported as type
 * 0x6002.
 */
package com.branoro.msmartsdk.access.network.push;

/**
 * 用户加入群推送
 *
 */
public class GroupInvitePush extends PushMessage {
    // 消息类别 : 0x6002
    public int typeCode = 0x6002;

    private String groupId;
    private String inviterId;
    private String content;

    @Override
    public int getMessageType() {
        return typeCode;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * 邀请人用户ID
     *
     * @return
     */
    public String getInviterId() {
        // The inviter ID has its own field; the inherited getUserId reads a different value.
        return inviterId;
    }

    /**
     * 群ID
     *
     * @return
     */
    public String getGroupId() {
        return groupId;
    }
}
