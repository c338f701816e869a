/*
 * Wraps a BaseView for the idle goods type list. showGoodsTypes and showEmpty forward to hooks
 * that are empty here, so a screen receives the types or the empty state only by subclassing and
 * overriding onGoodsTypesLoaded or showEmptyView.
 */
package com.welvaza.mp.social.module.idle.contract;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.social.module.idle.model.IdleGoodsTypeVo;

import java.util.List;

public class IdleGoodsTypeView extends BaseViewWrapper {
    protected IdleGoodsTypeView(BaseView target) {
        super(target);
    }

    public void showGoodsTypes(List<IdleGoodsTypeVo> idleGoodsTypeList) {
        // The list is forwarded unchanged, with no null or empty check.
        onGoodsTypesLoaded(idleGoodsTypeList);
    }

    public void showEmpty() {
        showEmptyView();
    }

    // Screen hooks, empty unless the screen overrides them.

    public void onGoodsTypesLoaded(List<IdleGoodsTypeVo> goodsTypeList) {
    }

    public void showEmptyView() {
    }
}
