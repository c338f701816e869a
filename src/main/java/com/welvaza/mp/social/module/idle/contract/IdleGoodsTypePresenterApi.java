/*
 * Declares operations for naming, saving and deleting goods types and for reading the selected
 * type, all passed as IdleGoodsTypeVo values.
 */
package com.welvaza.mp.social.module.idle.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.social.module.idle.model.IdleGoodsTypeVo;

public interface IdleGoodsTypePresenterApi extends IBasePresenter {

    void setTypeName(String typeName);

    /**
     * 获取已选中的类型
     */
    IdleGoodsTypeVo getSelectedType();

    void saveGoodsType(IdleGoodsTypeVo idleTypeInfo);

    void deleteGoodsType(IdleGoodsTypeVo idleGoodsTypeVo);
}
