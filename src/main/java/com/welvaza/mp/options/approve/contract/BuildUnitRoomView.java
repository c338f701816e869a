/*
 * View wrapper that BuildPresenterImpl drives while a house is chosen: it calls showUnits with a
 * building's units, showEmptyView when that list is empty, and refreshList after each list
 * changes, all empty bodies here.
 */
package com.welvaza.mp.options.approve.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.mp.numeric.model.UnitInfo;

import java.util.ArrayList;

public class BuildUnitRoomView extends BaseViewWrapper {

    public BuildUnitRoomView(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void showEmptyView() {
    }

    public void refreshList() {

    }

    public void showUnits(ArrayList<UnitInfo> mUnits) {
    }
}
