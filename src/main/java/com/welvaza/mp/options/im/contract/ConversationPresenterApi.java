/*
 * Conversation presenter contract. setConversationInfo takes a group id string, sendMessage takes
 * text content, and getMessages returns an ArrayList of MessageInfo.
 */
package com.welvaza.mp.options.im.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.message.model.MessageInfo;

import java.util.ArrayList;

public interface ConversationPresenterApi extends IBasePresenter {

	void sendMessage(String content);


	void loadAreaInfo();


	void setConversationInfo(String groupId);

	String getGroupId();

	ArrayList<MessageInfo> getMessages();
}
