package com.welvaza.mp.services.visitor.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * 描述:访客码信息
 */
public interface VisitorResultPresenterApi extends IBasePresenter {

}
