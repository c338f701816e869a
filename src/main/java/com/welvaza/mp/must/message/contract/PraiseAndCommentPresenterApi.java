/*
 * Praise-and-comment presenter contract. loadComments returns void, getMessages returns
 * MessageInfo items, and getTitle returns a string.
 */
package com.welvaza.mp.must.message.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.message.model.MessageInfo;

import java.util.List;

public interface PraiseAndCommentPresenterApi extends IBasePresenter {

  void loadComments();

  List<MessageInfo> getMessages();

  String getTitle();
}
