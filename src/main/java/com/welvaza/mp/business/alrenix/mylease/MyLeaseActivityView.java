package com.welvaza.mp.business.alrenix.mylease;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * 我的租售 screen as its presenter calls it; the screen overrides both.
 */
public class MyLeaseActivityView extends BaseViewWrapper {

    public MyLeaseActivityView(@NonNull BaseView baseView) {
        super(baseView);
    }

    /**
     * @param sourceType 1 houses, 2 parking spaces, 3 both (with tabs)
     * @param tab        with both: 2 opens the parking tab, else the house tab
     */
    public void selectTab(int sourceType, int tab) {
    }

    /** With both lists: switch to the parking tab (a parking space was just published). */
    public void refreshList() {
    }
}
