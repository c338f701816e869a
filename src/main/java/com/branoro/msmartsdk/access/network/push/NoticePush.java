/*
 * System notice push holding only content text and reporting type 0x6016.
 */
package com.branoro.msmartsdk.access.network.push;

/***
 * 系统消息推送
 *
 */
public class NoticePush extends PushMessage {
    // 消息类别 : 0x6016
    public int typeCode = 0x6016;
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
