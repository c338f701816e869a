/*
 * Message-centre presenter contract. Its getters return an ArrayList of MessageInfo and of
 * NewMenuInfo. Menus can load by loadMenusByGet or loadMenusByPost, alongside the message-list,
 * user-region and page-hidden calls.
 */
package com.welvaza.mp.must.message.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.message.model.MessageInfo;

import java.util.ArrayList;

public interface MessageCenterPresenterApi extends IBasePresenter {

  ArrayList<MessageInfo> getMessages();

  ArrayList<NewMenuInfo> getMenuInfos();
  void loadMessageList();
  void loadMenusByGet();
  void loadMenusByPost();
  void loadUserRegion();
  void onPageHidden();

}
