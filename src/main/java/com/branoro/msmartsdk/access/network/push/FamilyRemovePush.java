/*
 * Family member removal push whose content getter returns the family ID field rather than message
 * text.
 */
package com.branoro.msmartsdk.access.network.push;

/***
 * 移出家庭成员推送
 *
 */
public class FamilyRemovePush extends PushMessage {
    // 消息类别 : 0x6007
    public int typeCode = 0x6007;
    private String familyId2;

    @Override
    public int getMessageType() {
        return typeCode;
    }

    @Override
    public String getContent() {
        return familyId2;
    }
}
