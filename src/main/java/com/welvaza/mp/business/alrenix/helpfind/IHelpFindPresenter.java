package com.welvaza.mp.business.alrenix.helpfind;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * 租售-求助Contract
 */
public interface IHelpFindPresenter extends IBasePresenter {

    /**
     * 提交租售-求助发布
     */
    void submitHelpFind(String findContent, String contactName, String contactTel);
}
