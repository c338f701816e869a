/*
 * Message-management presenter contract. loadMessages and loadAdvert return void, getMessages
 * returns the MessageInfo list, and getMessageType returns a string.
 */
package com.welvaza.mp.must.message.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.message.model.MessageInfo;

import java.util.List;

public interface ActMessageManagePresenterApi extends IBasePresenter {
    void loadMessages();

    List<MessageInfo> getMessages();

    void loadAdvert();

    String getMessageType();
}
