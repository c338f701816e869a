/*
 * Presenter contract for one discount's detail: the held DiscountInfo, claiming a discount by its
 * id, and reloading the detail.
 */
package com.welvaza.mp.business.businesscircle.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.business.businesscircle.model.DiscountInfo;

public interface DiscountDetailPresenterApi extends IBasePresenter
{
    DiscountInfo getDiscountInfo();
    void claimDiscount(String discountId);
    void refreshDetail();
}
