/*
 * Declares what the shopping message screen asks of its presenter: loadMessages to start loading,
 * and getMessages for the list to show.
 */
package com.welvaza.mp.must.message.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.mp.message.model.MessageInfo;

import java.util.List;

/**
 * Presenter contract for shopping messages.
 */
public interface ShoppingMessagePresenterApi extends IBasePresenter {
    void loadMessages();

    List<MessageInfo> getMessages();

}
