/*
 * Presenter contract for one seller's detail: the held SellerInfo, calling the seller at a given
 * number, and collecting the seller.
 */
package com.welvaza.mp.business.businesscircle.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.business.businesscircle.model.SellerInfo;

public interface SellerDetailPresenterApi extends IBasePresenter
{
    SellerInfo getSellerInfo();
    void callSeller(String number);
    void collectSeller();
}
