/*
 * Friend request push giving the requesting user's ID, kept in userId3 apart from the inherited
 * userId, plus content text.
 */
package com.branoro.msmartsdk.access.network.push;

/***
 * 好友添加申请
 *
 */
public class FriendRequestPush extends PushMessage {
    // 消息类别 : 0x6012
    public int typeCode = 0x6012;

    private String userId3; // 用户ID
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
     * 申请用户ID
     *
     * @return
     */
    public String getRequestUserId() {
        return userId3;
    }

}
