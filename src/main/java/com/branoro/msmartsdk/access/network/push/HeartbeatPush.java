/*
 * Keep-alive push with no payload of its own; getContent keeps the base null.
 */
package com.branoro.msmartsdk.access.network.push;

/***
 * 保活数据
 *
 */
public class HeartbeatPush extends PushMessage {
    // 消息类别 : 0x6019
    public int typeCode = 0x6019;


    @Override
    public int getMessageType() {
        return typeCode;
    }

}
