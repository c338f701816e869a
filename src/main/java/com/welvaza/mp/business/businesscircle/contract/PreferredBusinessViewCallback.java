package com.welvaza.mp.business.businesscircle.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;

/**
 * Screen side of the business circle: refresh (types loaded or picked) hands on to onDataChanged.
 */
public class PreferredBusinessViewCallback extends PreferredBusinessView {

    public PreferredBusinessViewCallback(@NonNull BaseView baseView) {
        super(baseView);
    }

    @Override
    public void refresh() {
        onDataChanged();
    }

    /** The presenter holds new data: show it. */
    public void onDataChanged() {
    }
}
