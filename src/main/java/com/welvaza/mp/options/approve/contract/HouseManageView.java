package com.welvaza.mp.options.approve.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * Wrapper whose refreshList hook is empty; nothing redraws unless it is overridden.
 */
public class HouseManageView extends BaseViewWrapper {

    public HouseManageView(@NonNull BaseView baseView) {
        super(baseView);
    }

    /**
     * 供p层刷新
     */
    public void refreshList() {

    }

    /** The presenter's empty state: hands on to the screen's showNoHouseView. */
    @Override
    public void showEmptyView() {
        showNoHouseView();
    }

    /** The presenter's list state: hands on to the screen's showHouseList. */
    public void hideEmptyView() {
        showHouseList();
    }

    public void showHouseList() {

    }

    public void showNoHouseView() {

    }

}
