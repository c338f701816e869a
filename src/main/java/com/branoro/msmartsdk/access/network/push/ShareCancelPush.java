/*
 * Share revocation push holding only content text and reporting type 0x6020.
 */
package com.branoro.msmartsdk.access.network.push;

/***
 * 分享撤销推送
 *
 */
public class ShareCancelPush extends PushMessage {
    // 消息类别 : 0x6020
    public int typeCode = 0x6020;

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
