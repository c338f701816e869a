package com.welvaza.mp.services.visitor.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * 描述:访客选门禁
 */
public interface ChooseDoorPresenterApi extends IBasePresenter {

}
