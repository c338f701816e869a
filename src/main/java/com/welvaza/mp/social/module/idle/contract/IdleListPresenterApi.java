/*
 * Declares operations for a paged idle goods list: setting a search key and sort type, refreshing,
 * loading more, searching, and clearing the list.
 */
package com.welvaza.mp.social.module.idle.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.social.module.idle.model.IdleVo;

import java.util.List;

public interface IdleListPresenterApi extends IBasePresenter {
    void setSearchKey(String key);

    void refresh();

    void setSortType(String type);

    void loadMore();

    /**
     * Paging state is returned as a DateParts value rather than as plain numbers.
     */
    DateParts getPageInfo();

    List<IdleVo> getIdleList();

    void clearList();

    /**
     * Loads the kinds of goods the user may post.
     */
    void requestAddTypes();

    void search(String key, String typeId, String sortType);
}
