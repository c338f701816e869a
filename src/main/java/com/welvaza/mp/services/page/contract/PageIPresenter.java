/*
 * Declares operations to load common pages, search pages by keyword, and load pages by ids.
 */
package com.welvaza.mp.services.page.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface PageIPresenter extends IBasePresenter {
    void loadCommonPages();

    void searchPages(String keyword);

    void loadPagesByIds(String ids);
}
