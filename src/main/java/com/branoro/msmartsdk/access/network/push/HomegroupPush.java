/*
 * Family share push with content, family ID, family name and an accept flag read as a boolean.
 */
package com.branoro.msmartsdk.access.network.push;

import android.text.TextUtils;

/***
 * 家庭分享推送
 *
 */
public class HomegroupPush extends PushMessage {
    // 消息类别 : 0x6014
    public int typeCode = 0x6014;

    private String content; // 消息内容
    private String familyId3; // 家庭ID
    private String familyName; // 家庭名称
    private String accept; // 是否同意加入家庭： 0否、1是

    @Override
    public int getMessageType() {
        return typeCode;
    }

    @Override
    public String getContent() {
        return content;
    }

    /**
     * 家庭ID
     *
     * @return
     */
    public String getHomegroupId() {
        return familyId3;
    }


    /**
     * 家庭名称
     *
     * @return
     */
    public String getFamilyName() {
        return familyName;
    }

    /**
     * 是否同意加入家庭： 0否、1是
     *
     * @return
     */
    public boolean isAccepted() {
        // Only the string "1" counts as accepted; null, empty or "0" give false, the same rule
        // toBundle applies when it maps accept to isAccept.
        return !TextUtils.isEmpty(accept) && accept.equals("1");
    }

}
