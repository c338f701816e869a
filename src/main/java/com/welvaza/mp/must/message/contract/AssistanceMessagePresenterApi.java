/*
 * Pairs a load trigger with a getter returning the assistance messages as a List of MessageInfo.
 */
package com.welvaza.mp.must.message.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.message.model.MessageInfo;

import java.util.List;

/**
 * Presenter contract for assistance messages.
 */
public interface AssistanceMessagePresenterApi extends IBasePresenter {

  List<MessageInfo> getMessages();

  void loadMessages();
}
