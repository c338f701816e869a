/*
 * Group member change push giving the group ID, the affected member's user ID and content, with
 * type 0x6003.
 */
package com.branoro.msmartsdk.access.network.push;

/***
 * 群成员变更推送
 */
public class GroupMemberPush extends PushMessage {
    // 消息类别 : 0x6003
    public int typeCode = 0x6003;

    private String groupId;
    private String memberId;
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
     * 成员用户ID
     *
     * @return
     */
    public String getMemberId() {
        // Comes from memberId, not from the inherited userId.
        return memberId;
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
