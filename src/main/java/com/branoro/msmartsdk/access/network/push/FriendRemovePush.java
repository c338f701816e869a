/*
 * Friend removal push holding only a content string and reporting type 0x6013.
 */
package com.branoro.msmartsdk.access.network.push;

/***
 * 好友删除推送
 *
 */
public class FriendRemovePush extends PushMessage {
    // 消息类别 : 0x6013
    public int typeCode = 0x6013;

    private String content;

    @Override
    public int getMessageType() {
        return typeCode;
    }

    @Override
    public String getContent() {
        return content;
    }

}
