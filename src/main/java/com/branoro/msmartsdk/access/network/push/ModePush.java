/*
 * Mode change push giving a mode ID, an enable flag and content, reported as type 0x6017.
 */
package com.branoro.msmartsdk.access.network.push;

import android.text.TextUtils;

/**
 * 模式变更推送
 *
 */
public class ModePush extends PushMessage {
    // 消息类别 : 0x6017
    public int typeCode = 0x6017;

    private String modeId; // 模式ID
    private String enabledFlag; // 启用禁用标志： 0 禁用、1 启用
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
     * 模式ID
     *
     * @return
     */
    public String getModeId() {
        return modeId;
    }


    /**
     * 是否启用
     *
     * @return
     */
    public boolean isEnabled() {
        // enabledFlag is a string: only "1" means enabled, while null, empty, "0" or any other
        // text mean disabled.
        return !TextUtils.isEmpty(enabledFlag) && enabledFlag.equals("1");
    }
}
