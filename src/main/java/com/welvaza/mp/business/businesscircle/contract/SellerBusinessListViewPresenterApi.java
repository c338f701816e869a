/*
 * Presenter contract for the seller list, shaped like the discount list's: paged loading by a
 * String page number, a category setter in place of a keyword setter, a keyword getter, the loaded
 * sellers and a DateParts paginator.
 */
package com.welvaza.mp.business.businesscircle.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.business.businesscircle.model.SellerInfo;

import java.util.ArrayList;

public interface SellerBusinessListViewPresenterApi extends IBasePresenter
{
    void loadPage(String pageNo);
    ArrayList<SellerInfo> getSellers();
    void setCategoryId(String categoryId);
    String getKeyword();
    DateParts getPaginator();
}
