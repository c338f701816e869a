/*
 * Property public-service presenter contract. loadCommunityInfo and loadMenus return void, and
 * getMessages returns the MessageInfo list.
 */
package com.welvaza.mp.must.property.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.message.model.MessageInfo;

import java.util.List;

public interface PropertyPublicServicePresenterApi extends IBasePresenter {
    void loadCommunityInfo();

    List<MessageInfo> getMessages();

    void loadMenus();
}
