package com.welvaza.mp.social.module.idle.contract;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.social.module.idle.model.IdleGoodsTypeVo;

import java.util.List;

public class IdleGoodsTypeView extends BaseViewWrapper {
    protected IdleGoodsTypeView(BaseView target) {
        super(target);
    }

    /**
     * Empty here; showing types needs a subclass that overrides this.
     */
    public void showGoodsTypes(List<IdleGoodsTypeVo> idleGoodsTypeList) {
    }
}
