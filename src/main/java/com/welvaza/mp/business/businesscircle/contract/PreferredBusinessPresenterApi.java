/*
 * Presenter contract for the business type filter: loading the types, reading them as a
 * BusinessTypeInfo list, and picking one by its category id.
 */
package com.welvaza.mp.business.businesscircle.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.business.businesscircle.model.BusinessTypeInfo;

import java.util.ArrayList;

public interface PreferredBusinessPresenterApi extends IBasePresenter
{
    void loadTypes();
    ArrayList<BusinessTypeInfo> getBusinessTypes();
    void selectType(String categoryId);
}
