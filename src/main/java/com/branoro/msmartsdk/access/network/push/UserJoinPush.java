/*
 * Group join push giving the group ID, the joined user's ID held in userId2, and content, reported
 * as type 0x6021.
 */
package com.branoro.msmartsdk.access.network.push;

/***
 * 用户加入群
 *
 */
public class UserJoinPush extends PushMessage {
    // 消息类别 : 0x6021
    public int typeCode = 0x6021;

    private String groupId;
    private String userId2;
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
     * 加入的用户ID
     *
     * @return
     */
    public String getJoinedUserId() {
        // Returns userId2, not the inherited userId that getUserId reads.
        return userId2;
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
