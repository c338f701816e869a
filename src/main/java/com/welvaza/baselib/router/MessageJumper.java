/*
 * Router provider contract looked up by ModuleRouter.getMessageJumper under /message/jump; both
 * navigation calls take a Context and the MessageInfo to act on.
 */
package com.welvaza.baselib.router;

import android.content.Context;

import com.framework.router.facade.template.IProvider;
import com.welvaza.baselib.mp.message.model.MessageInfo;

public interface MessageJumper extends IProvider {


    /**
     *
     * @param context
     * @param messageInfo
     *
     * 消息列表
     */
    void jumpToMessage(Context context, MessageInfo messageInfo);

    /**
     *
     * @param context
     * @param messageInfo
     *
     * 消息详情
     */
    void jumpToMessageDetail(Context context, MessageInfo messageInfo);

}
