/*
 * View wrapper for choosing a house; it hands a base view to its parent, and its selection hook
 * does nothing unless a subclass overrides it.
 */
package com.welvaza.mp.must.common.house.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public class HouseChooseView extends BaseViewWrapper {

    public HouseChooseView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showSelectedHouse(String selectRoomid) {}
}
