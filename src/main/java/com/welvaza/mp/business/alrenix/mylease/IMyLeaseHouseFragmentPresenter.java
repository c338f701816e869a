package com.welvaza.mp.business.alrenix.mylease;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.business.alrenix.model.HouseListItem;

import java.util.List;

/**
 * 我的房屋租售 list: the user's houses for rent or sale and the actions on one of them.
 */
public interface IMyLeaseHouseFragmentPresenter extends IBasePresenter {

    List<HouseListItem> getItems();

    void edit(int position, HouseListItem item);

    /** 下架 */
    void unpublish(int position, HouseListItem item);

    /** 擦亮 */
    void promote(int position, HouseListItem item);

    void remove(int position, HouseListItem item);
}
