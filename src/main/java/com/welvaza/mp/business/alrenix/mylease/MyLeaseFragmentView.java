package com.welvaza.mp.business.alrenix.mylease;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * One list of 我的租售 as its presenter calls it; the fragment overrides these.
 */
public class MyLeaseFragmentView extends BaseViewWrapper {

    public MyLeaseFragmentView(@NonNull BaseView baseView) {
        super(baseView);
    }

    /** The presenter's list changed: redraw it. */
    public void refreshList() {
    }

    public void removeItem(int position) {
    }

    public void updateItemStatus(int position) {
    }
}
