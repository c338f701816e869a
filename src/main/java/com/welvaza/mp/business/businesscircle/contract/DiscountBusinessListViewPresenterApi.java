/*
 * Presenter contract for the discount list: paged loading by a page number passed as a String, a
 * keyword filter with its getter, the loaded discounts and a DateParts paginator.
 */
package com.welvaza.mp.business.businesscircle.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.business.businesscircle.model.DiscountInfo;

import java.util.ArrayList;

public interface DiscountBusinessListViewPresenterApi extends IBasePresenter
{
    void loadPage(String pageNo);
    ArrayList<DiscountInfo> getDiscounts();
    void setKeyword(String keyword);
    String getKeyword();
    DateParts getPaginator();

    /**
     * loadDiscounts only stores cursor as the keyword through setKeyword; it starts no load by
     * itself.
     */
    default void loadDiscounts(String cursor) { setKeyword(cursor); }
}
