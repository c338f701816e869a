package com.welvaza.mp.services.praise.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * 描述:表扬详情列表
 */
public interface PraiseIPresenter extends IBasePresenter {


    /**
     * 获取表扬详情列表
     * @param pageNo
     */
    void loadPraiseDetails(String pageNo);

}
