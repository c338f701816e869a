/*
 * View contract for the praise list that adds two display callbacks to the wrapped BaseView. Both
 * bodies are empty, so calls do nothing unless a subclass overrides them.
 */
package com.welvaza.mp.services.praise.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.services.praise.model.PraiseDetailListInfo;

/**
 * 描述:表扬详情列表
 */
public class PraisesView extends BaseViewWrapper {
    /**
     * Passes the wrapped BaseView straight to BaseViewWrapper.
     */
    public PraisesView(@NonNull BaseView base) {
        super(base);
    }

    /**
     * 显示表扬详情数据
     * @param info
     */
    public void showPraiseDetails(PraiseDetailListInfo info){}

    /**
     * 显示空数据视图
     */
    public void showEmptyView(){}


}
