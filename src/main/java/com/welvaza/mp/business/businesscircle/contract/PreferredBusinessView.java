package com.welvaza.mp.business.businesscircle.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * View of the business circle (type filter) as its presenter calls it; the calls do nothing here, the screen's callback overrides them.
 */
public class PreferredBusinessView extends BusinessCircleContractC {

    public PreferredBusinessView(@NonNull BaseView baseView) {
        super(baseView);
    }
}
